package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Per-item reader for the nodes list, delegating to the single-node reader.
 */
object Core_connectionsNodesReader : Function1<ResponseReader.ListItemReader, MyConnectionsQuery.Node> {
  override fun invoke(reader: ResponseReader.ListItemReader): MyConnectionsQuery.Node =
      reader.readObject(Core_connectionsNodeReader)
}
