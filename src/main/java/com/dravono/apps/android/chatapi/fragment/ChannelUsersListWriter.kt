/*
 * Writes channel users into an Apollo response list in list order, each through its own
 * marshaller; a null list produces no items.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ChannelUsersListWriter : Function2<List<MessageFragment.ChannelUser>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<MessageFragment.ChannelUser>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (list !== null) {
      for (item in list) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}
