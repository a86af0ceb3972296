package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * List items arrive as item readers, so each is unwrapped into an object before the Node1 reader
 * runs.
 */
internal object ProgramListQueryRecommendedNodesReader : Function1<o.b_2, ProgramListQuery.Node1> {
  // reads the list item as an object with the node reader
  override fun invoke(reader: o.b_2): ProgramListQuery.Node1 =
      reader.a<ProgramListQuery.Node1>(ProgramListQueryRecommendedNodeReader)
}
