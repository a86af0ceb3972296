package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the PageInfo factory to ResponseFieldMapper; null is allowed.
 */
class MyConnectionsQueryPageInfoMapper : ResponseFieldMapper<MyConnectionsQuery.PageInfo?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.PageInfo? =
      MyConnectionsQuery.PageInfo.invoke(responseReader)
}
