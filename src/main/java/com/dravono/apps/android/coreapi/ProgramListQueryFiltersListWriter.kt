/*
 * Writes the filters variable as a GraphQL list in which each filter input is serialized as a
 * nested object through its own marshaller.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

public class ProgramListQueryFiltersListWriter(
  private val `value`: List<Core_EventPlanningListViewFilterInput>,
) : InputFieldWriter.ListWriter {
  // writes each filter as an input object
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter): Unit {
    // Marshallers are passed in list order, so items are written in the order the caller gave
    // them.
    `value`.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
}
