/*
 * Writes a list of Node1 values through a list item writer, writing one object for each element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object PastNodesWriter : Function2<List<GeneralInfoQuery.Node1?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    value: List<GeneralInfoQuery.Node1?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes nothing, while a null element is still written, with a null marshaller.
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
