package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Writes the query's variables; optional inputs are sent only when defined.
 */
class BravanoListQueryVariablesMarshaller(
  private val query: BravanoListQuery
) : InputFieldMarshaller {
  override fun marshal(
    writer: InputFieldWriter
  ) {
    writer.writeCustom("viewId", CustomType.ID, query.viewId)
    // An undefined input is left out entirely, while a defined null is written as null.
    if (query.search.defined) {
      writer.writeString("search", query.search.value)
    }
    writer.writeCustom("eventId", CustomType.ID, query.eventId)
    if (query.cursor.defined) {
      // A defined but null cursor writes a null object rather than being skipped.
      writer.writeObject("cursor", query.cursor.value?.marshaller())
    }
    if (query.filters.defined) {
      // A defined null filters value writes a null list; otherwise each filter is written in
      // order.
      writer.writeList("filters", query.filters.value?.let { filters ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            filters.forEach { filter ->
              listItemWriter.writeObject(filter.marshaller())
            }
          }
        }
      })
    }
    // viewId, eventId and includeFilters are required and always written.
    writer.writeBoolean("includeFilters", query.includeFilters)
  }
}
