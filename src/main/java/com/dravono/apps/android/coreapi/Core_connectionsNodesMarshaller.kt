/*
 * Writes the connection Node list through a ListItemWriter, with one writeObject call per element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

object Core_connectionsNodesMarshaller : Function2<List<MyConnectionsQuery.Node?>?, ResponseWriter.ListItemWriter,
    Unit> {
  override fun invoke(list: List<MyConnectionsQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (list != null) {
      for (elem in list) {
        // A null element is passed on as a null marshaller rather than skipped.
        listItemWriter.writeObject(elem?.marshaller())
      }
    }
  }
}
