/*
 * Serializes the query's variables: viewId and eventId as ID custom scalars and both booleans are
 * always written, while search, cursor, filters and sort depend on their defined flag.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dravono.apps.android.coreapi.type.CustomType

class PeopleListQueryVariablesMarshaller(
  private val query: PeopleListQuery,
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("viewId", CustomType.ID, query.viewId)
    // An undefined input is left out entirely; a defined one with a null value still calls the
    // writer, passing null.
    if (query.search.defined) {
      writer.writeString("search", query.search.value)
    }
    writer.writeCustom("eventId", CustomType.ID, query.eventId)
    if (query.cursor.defined) {
      writer.writeObject("cursor", query.cursor.value?.marshaller())
    }
    if (query.filters.defined) {
      // Filters go through the list writer so each element is marshalled in order; a null value
      // passes null instead of a writer.
      writer.writeList("filters", query.filters.value?.let {
        PeopleListQueryFiltersWriter(it)
      })
    }
    writer.writeBoolean("includeFilters", query.includeFilters)
    writer.writeBoolean("includeSelf", query.includeSelf)
    if (query.sort.defined) {
      writer.writeObject("sort", query.sort.value?.marshaller())
    }
  }
}
