package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * List items arrive as item readers, so each is unwrapped into an object before the node reader
 * runs.
 */
internal object ProgramListQueryProgramNodesReader : Function1<o.b_2, ProgramListQuery.Node> {
  // reads the list item as an object with the node reader
  override fun invoke(reader: o.b_2): ProgramListQuery.Node =
      reader.a<ProgramListQuery.Node>(ProgramListQueryProgramNodeReader)
}
