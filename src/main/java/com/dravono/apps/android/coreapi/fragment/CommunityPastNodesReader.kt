/*
 * Reads one past nodes list element by opening it with readObject and letting
 * CommunityPastNodeReader build a Community.Node1 from the nested reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

private object CommunityPastNodesReader : Function1<ResponseReader.ListItemReader, Community.Node1> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): Community.Node1 =
      reader.readObject { reader_ ->
    CommunityPastNodeReader(reader_)
  }
}
