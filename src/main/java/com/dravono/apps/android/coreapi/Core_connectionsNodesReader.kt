/*
 * Reads one node list item as an object, using Core_connectionsNodeReader to build the Node.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object Core_connectionsNodesReader : Function1<ResponseReader.ListItemReader, MyConnectionsQuery.Node> {
  override fun invoke(reader: ResponseReader.ListItemReader): MyConnectionsQuery.Node =
      reader.readObject(Core_connectionsNodeReader)
}
