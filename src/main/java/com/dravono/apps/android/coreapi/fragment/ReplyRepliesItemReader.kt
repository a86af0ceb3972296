/*
 * Function object that parses a FormFragment.Reply1 from a ResponseReader via Reply1.invoke;
 * ReplyRepliesReader applies it to each list element.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Reply1

internal object ReplyRepliesItemReader : Function1<ResponseReader, Reply1> {
  @Override
  public override fun invoke(reader: ResponseReader): Reply1 = Reply1.invoke(reader)
}
