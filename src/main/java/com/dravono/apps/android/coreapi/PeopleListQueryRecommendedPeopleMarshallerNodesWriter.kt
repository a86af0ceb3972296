/*
 * Writes a list of Node2 objects into a response list, each through its own marshaller.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.PeopleListQuery.Node2

internal object PeopleListQueryRecommendedPeopleMarshallerNodesWriter : Function2<List<Node2>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(p1: List<Node2>?, p2: ResponseWriter.ListItemWriter) {
    // A null list writes no items, because the safe call skips the loop.
    p1?.forEach {
      p2.writeObject(it.marshaller())
    }
  }
}
