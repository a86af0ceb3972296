package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.g_2
import java.io.IOException

/**
 * The list is non-null here because the marshaller builds this writer only for a non-null
 * aggregationIds value.
 */
public class ProgramListQueryAggregationIdsListWriter(
  private val `value`: List<String>,
) : g_2.c_2 {
  // writes each aggregation id as a custom ID scalar
  @Throws(IOException::class)
  override fun write(listItemWriter: g_2.b_2): Unit {
    // Each id goes through the custom ID scalar, and list order is kept.
    `value`.forEach { listItem ->
      listItemWriter.a(CustomType.ID, listItem)
    }
  }
}
