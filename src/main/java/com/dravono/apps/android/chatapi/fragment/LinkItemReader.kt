/*
 * Turns a reader into MessageFragment.Link through its invoke; LinkListReader uses it for each
 * element.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object LinkItemReader : Function1<ResponseReader, MessageFragment.Link> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.Link = MessageFragment.Link.invoke(reader)
}
