/*
 * Writes mentions into an Apollo response list, one object per mention using its marshaller; a
 * null list adds no items.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object MentionsListWriter : Function2<List<MessageFragment.Mention>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<MessageFragment.Mention>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (list !== null) {
      for (item in list) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}
