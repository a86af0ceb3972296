/*
 * Reads one element of a channel user list by opening it as an object and handing that reader to
 * ChannelUserReader.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChannelUsersListItemReader : Function1<ResponseReader.ListItemReader, MessageFragment.ChannelUser> {
  override fun invoke(reader: ResponseReader.ListItemReader): MessageFragment.ChannelUser =
      reader.readObject(ChannelUserReader)
}
