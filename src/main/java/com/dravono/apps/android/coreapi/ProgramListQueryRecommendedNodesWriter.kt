/*
 * Serializes a list of Node1 objects into a response list, writing each one as an object through
 * its marshaller.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProgramListQueryRecommendedNodesWriter : Function2<List<ProgramListQuery.Node1>?, ResponseWriter.ListItemWriter, Unit> {
  // writes each node through its marshaller
  override fun invoke(list: List<ProgramListQuery.Node1>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // The safe call makes a null list write no items instead of throwing.
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
}
