/*
 * Reads one link list element: readObject exposes the element as an object reader, which
 * LinkItemReader parses.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object LinkListReader : Function1<ResponseReader.ListItemReader, MessageFragment.Link> {
  public override operator fun invoke(reader: ResponseReader.ListItemReader): MessageFragment.Link =
          reader.readObject(LinkItemReader)
}
