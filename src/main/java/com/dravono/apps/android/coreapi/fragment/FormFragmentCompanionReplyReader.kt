/*
 * Function object that builds a FormFragment.Reply from a ResponseReader via Reply.invoke;
 * FormFragmentCompanionRepliesReader calls it once per list item.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Reply

internal object FormFragmentCompanionReplyReader : Function1<ResponseReader, Reply> {
  @Override
  public override fun invoke(reader: ResponseReader): Reply = Reply.invoke(reader)
}
