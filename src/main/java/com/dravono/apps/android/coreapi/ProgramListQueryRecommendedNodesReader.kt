package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * List items arrive as item readers, so each is unwrapped into an object before the Node1 reader
 * runs.
 */
internal object ProgramListQueryRecommendedNodesReader : Function1<ResponseReader.ListItemReader, ProgramListQuery.Node1> {
  // reads the list item as an object with the node reader
  override fun invoke(reader: ResponseReader.ListItemReader): ProgramListQuery.Node1 =
      reader.readObject<ProgramListQuery.Node1>(ProgramListQueryRecommendedNodeReader)
}
