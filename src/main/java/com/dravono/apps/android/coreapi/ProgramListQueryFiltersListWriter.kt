package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import preconditions.g_2
import java.io.IOException

/**
 * The list is non-null here because the marshaller builds this writer only for a non-null filters
 * value.
 */
public class ProgramListQueryFiltersListWriter(
  private val `value`: List<Core_EventPlanningListViewFilterInput>,
) : g_2.c_2 {
  // writes each filter as an input object
  @Throws(IOException::class)
  override fun write(listItemWriter: g_2.b_2): Unit {
    // Items are written in list order, and an empty list writes an empty list.
    `value`.forEach { listItem ->
      listItemWriter.c(listItem.marshaller())
    }
  }
}
