/*
 * Wraps Node.invoke as a Function1 object, the per-object reader that Core_connectionsNodesReader
 * applies to each node item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object Core_connectionsNodeReader : Function1<ResponseReader, MyConnectionsQuery.Node> {
  override fun invoke(reader: ResponseReader): MyConnectionsQuery.Node =
      MyConnectionsQuery.Node.invoke(reader)
}
