package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the GeneralInfoQuery.PageInfo parser to the ResponseFieldMapper interface for paging.
 */
class PageInfoFieldMapper : ResponseFieldMapper<GeneralInfoQuery.PageInfo> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.PageInfo.invoke(responseReader)
}
