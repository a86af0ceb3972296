/*
 * Writes the variables of a ProgramListQuery into an input writer, starting with viewId as a
 * custom ID scalar with no check. The filters and aggregation-id lists go through their dedicated
 * list writers, while cursor and range are written through their own marshallers.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

public class ProgramListQueryVariablesMarshaller(
  private val query: ProgramListQuery,
) : InputFieldMarshaller {
  // optional variables are written only when defined
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter): Unit {
    writer.writeCustom("viewId", CustomType.ID, query.viewId)
    if (query.search.defined) {
      writer.writeString("search", query.search.value)
    }
    // A value that is defined but null still writes the key, passing null to the writer, whereas
    // an undefined value leaves the key out entirely.
    if (query.cursor.defined) {
      writer.writeObject("cursor", query.cursor.value?.marshaller())
    }
    if (query.filters.defined) {
      writer.writeList("filters", query.filters.value?.let { ProgramListQueryFiltersListWriter(it) })
    }
    if (query.range.defined) {
      writer.writeObject("range", query.range.value?.marshaller())
    }
    // For example, a defined list of two ids writes an aggregationIds list of two ID items, while
    // a defined null writes the key with no list writer.
    if (query.aggregationIds.defined) {
      writer.writeList("aggregationIds", query.aggregationIds.value?.let { ProgramListQueryAggregationIdsListWriter(it) })
    }
    if (query.timezone.defined) {
      writer.writeString("timezone", query.timezone.value)
    }
  }
}
