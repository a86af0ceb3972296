package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Field mapper for PageInfo; parsing is entirely done by PageInfo.invoke.
 */
class PageInfoMapper : ResponseFieldMapper<BravanoListQuery.PageInfo> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.PageInfo =
      BravanoListQuery.PageInfo.invoke(responseReader)
}
