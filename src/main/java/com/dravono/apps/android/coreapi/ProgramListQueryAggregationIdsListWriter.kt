/*
 * Serializes a list of string ids into a GraphQL list variable by handing each element to the list
 * item writer as the custom ID scalar type.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

public class ProgramListQueryAggregationIdsListWriter(
  private val `value`: List<String>,
) : InputFieldWriter.ListWriter {
  // writes each aggregation id as a custom ID scalar
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter): Unit {
    // Items are written in list order, and an empty list writes no items.
    `value`.forEach { listItem ->
      listItemWriter.writeCustom(CustomType.ID, listItem)
    }
  }
}
