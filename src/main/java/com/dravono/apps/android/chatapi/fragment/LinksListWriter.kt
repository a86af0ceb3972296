/*
 * Writes message links into an Apollo response list, one object per link in list order; a null
 * list writes nothing.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object LinksListWriter : Function2<List<MessageFragment.Link>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<MessageFragment.Link>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (list !== null) {
      for (item in list) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}
