package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for GeneralInfoQuery.PageInfo1, so the reader is handed
 * straight to PageInfo1's companion invoke.
 */
class PageInfo1FieldMapper : ResponseFieldMapper<GeneralInfoQuery.PageInfo1> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.PageInfo1.invoke(responseReader)
}
