package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for the page info fragments wrapper with a nullable result.
 */
class MyConnectionsQueryPageInfoFragmentsMapper : ResponseFieldMapper<MyConnectionsQuery.PageInfo.Fragments?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.PageInfo.Fragments? =
      MyConnectionsQuery.PageInfo.Fragments.invoke(responseReader)
}
