/*
 * Writes a list of Filter objects into a response list, each through its own marshaller.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.PeopleListQuery.Filter

internal object PeopleListQueryViewMarshallerFiltersWriter : Function2<List<Filter>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(p1: List<Filter>?, p2: ResponseWriter.ListItemWriter) {
    // A null list writes no items, because the safe call skips the loop.
    p1?.forEach {
      p2.writeObject(it.marshaller())
    }
  }
}
