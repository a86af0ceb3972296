package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the Node factory to ResponseFieldMapper with a nullable result.
 */
class MyConnectionsQueryNodeMapper : ResponseFieldMapper<MyConnectionsQuery.Node?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.Node? =
      MyConnectionsQuery.Node.invoke(responseReader)
}
