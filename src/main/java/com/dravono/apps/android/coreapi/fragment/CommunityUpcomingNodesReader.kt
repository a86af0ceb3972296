/*
 * Reads one list item as a nested object and builds a Community.Node from that object's reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object CommunityUpcomingNodesReader : Function1<ResponseReader.ListItemReader, Community.Node?> {
  override fun invoke(reader: ResponseReader.ListItemReader): Community.Node? = reader.readObject { reader0
      -> Community.Node(reader0) }
}
