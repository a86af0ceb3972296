/*
 * Parses one element of a replies list by having the list-item reader open it as an object, then
 * delegating to FormFragmentCompanionReplyReader to build the Reply.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Reply

internal object FormFragmentCompanionRepliesReader : Function1<ResponseReader.ListItemReader, Reply> {
  @Override
  public override fun invoke(reader: ResponseReader.ListItemReader): Reply =
      reader.readObject(FormFragmentCompanionReplyReader)
}
