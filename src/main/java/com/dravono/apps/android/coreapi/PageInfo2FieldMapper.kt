package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for GeneralInfoQuery.PageInfo2, so the reader goes
 * straight to PageInfo2's companion invoke.
 */
class PageInfo2FieldMapper : ResponseFieldMapper<GeneralInfoQuery.PageInfo2> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.PageInfo2.invoke(responseReader)
}
