package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.g_2
import java.io.IOException

public class ProgramListQueryVariablesMarshaller(
  private val query: ProgramListQuery,
) : f_2 {
  // optional variables are written only when defined
  @Throws(IOException::class)
  override fun marshal(writer: g_2): Unit {
    // viewId is always written, with no defined check.
    writer.b("viewId", CustomType.ID, query.viewId)
    // A defined value that is null is still written, so the server can tell an explicit null from
    // an omitted variable.
    if (query.search.b) {
      writer.f("search", query.search.a)
    }
    if (query.cursor.b) {
      writer.c("cursor", query.cursor.a?.marshaller())
    }
    // When filters is defined but null, a null writer is passed in place of a list.
    if (query.filters.b) {
      writer.e("filters", query.filters.a?.let { ProgramListQueryFiltersListWriter(it) })
    }
    if (query.range.b) {
      writer.c("range", query.range.a?.marshaller())
    }
    if (query.aggregationIds.b) {
      writer.e("aggregationIds", query.aggregationIds.a?.let { ProgramListQueryAggregationIdsListWriter(it) })
    }
    if (query.timezone.b) {
      writer.f("timezone", query.timezone.a)
    }
  }
}
