package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * List items arrive as item readers, so each is unwrapped into an object before the node reader
 * runs.
 */
internal object ProgramListQueryProgramNodesReader : Function1<ResponseReader.ListItemReader, ProgramListQuery.Node> {
  // reads the list item as an object with the node reader
  override fun invoke(reader: ResponseReader.ListItemReader): ProgramListQuery.Node =
      reader.readObject<ProgramListQuery.Node>(ProgramListQueryProgramNodeReader)
}
