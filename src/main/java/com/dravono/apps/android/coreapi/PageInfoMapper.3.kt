package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the PageInfo factory to ResponseFieldMapper; null is allowed.
 */
class PageInfoMapper : ResponseFieldMapper<MyConnectionsQuery.PageInfo?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.PageInfo? =
      MyConnectionsQuery.PageInfo.invoke(responseReader)
}
