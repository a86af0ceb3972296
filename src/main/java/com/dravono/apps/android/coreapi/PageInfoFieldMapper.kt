package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for GeneralInfoQuery.PageInfo, with the reader passed
 * unchanged to PageInfo's companion invoke.
 */
class PageInfoFieldMapper : ResponseFieldMapper<GeneralInfoQuery.PageInfo> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.PageInfo.invoke(responseReader)
}
