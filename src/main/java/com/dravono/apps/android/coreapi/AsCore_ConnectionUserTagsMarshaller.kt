/*
 * Writes a user's Tag list through a ListItemWriter, with one writeObject call per element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

object AsCore_ConnectionUserTagsMarshaller : Function2<List<MyConnectionsQuery.Tag?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<MyConnectionsQuery.Tag?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (list != null) {
      for (elem in list) {
        // A null element is passed on as a null marshaller rather than skipped.
        listItemWriter.writeObject(elem?.marshaller())
      }
    }
  }
}
