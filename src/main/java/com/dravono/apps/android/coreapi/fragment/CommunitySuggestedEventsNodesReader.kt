/*
 * Reads one suggested events list element: readObject opens the nested object, and
 * CommunitySuggestedEventsNodeReader turns that nested reader into a Community.Node3.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

private object CommunitySuggestedEventsNodesReader : Function1<ResponseReader.ListItemReader, Community.Node3> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): Community.Node3 =
      reader.readObject { reader_ ->
    CommunitySuggestedEventsNodeReader(reader_)
  }
}
