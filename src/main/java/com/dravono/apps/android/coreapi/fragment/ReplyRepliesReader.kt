/*
 * Reads one element of a Reply1 list: readObject on the list-item reader opens the element, and
 * ReplyRepliesItemReader builds the Reply1 from it.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Reply1

internal object ReplyRepliesReader : Function1<ResponseReader.ListItemReader, Reply1> {
  @Override
  public override fun invoke(reader: ResponseReader.ListItemReader): Reply1 = reader.readObject(
      ReplyRepliesItemReader)
}
