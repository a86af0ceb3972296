package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the Node factory to ResponseFieldMapper with a nullable result.
 */
class NodeMapper : ResponseFieldMapper<MyConnectionsQuery.Node?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.Node? =
      MyConnectionsQuery.Node.invoke(responseReader)
}
