/*
 * Wraps the channel user factory as a function object that builds one channel user from an Apollo
 * response reader.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChannelUserReader : Function1<ResponseReader, MessageFragment.ChannelUser> {
  override fun invoke(reader: ResponseReader): MessageFragment.ChannelUser =
      MessageFragment.ChannelUser.invoke(reader)
}
