/*
 * Reads one element of the ongoing nodes list: readObject opens the nested object, and
 * CommunityOngoingNodeReader builds a Community.Node2 from that nested reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

private object CommunityOngoingNodesReader : Function1<ResponseReader.ListItemReader,
    Community.Node2> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): Community.Node2 =
      reader.readObject { reader_ ->
    CommunityOngoingNodeReader(reader_)
  }
}
