/*
 * Serializes a list of message attachments into an Apollo response list, item by item in list
 * order, via each item's marshaller; a null list writes nothing.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AttachmentsListWriter : Function2<List<MessageFragment.Attachment>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<MessageFragment.Attachment>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (list !== null) {
      for (item in list) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}
