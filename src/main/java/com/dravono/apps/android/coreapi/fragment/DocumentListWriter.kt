/*
 * Serializes a nullable list of documents for the response writer, handing each element's
 * marshaller over as one object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DocumentListWriter : Function2<List<ExhibitorData.Document>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<ExhibitorData.Document>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null input yields no items.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
