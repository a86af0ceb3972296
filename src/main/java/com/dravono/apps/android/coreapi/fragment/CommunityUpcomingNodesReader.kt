package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

object CommunityUpcomingNodesReader : Function1<ResponseReader.ListItemReader, Community.Node?> {
  /**
   * Null list items stay null.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Community.Node? = reader.readObject { reader0
      -> Community.Node(reader0) }
}
