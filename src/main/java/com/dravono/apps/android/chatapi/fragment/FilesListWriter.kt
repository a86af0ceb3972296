/*
 * Writes file entries into an Apollo response list in list order, each through the marshaller it
 * supplies; when the list is null, nothing is written.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object FilesListWriter : Function2<List<com.dravono.apps.android.chatapi.fragment.MessageFragment.File>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<com.dravono.apps.android.chatapi.fragment.MessageFragment.File>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if (list !== null) {
      for (item in list) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}
