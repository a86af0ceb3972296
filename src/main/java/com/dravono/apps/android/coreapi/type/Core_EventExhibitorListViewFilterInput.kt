/*
 * Builds the GraphQL filter for event exhibitor list views from two optional lists: type ids and
 * nested event filter inputs. Each list is written only when its Input is defined, and its
 * elements are emitted in list order.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * GraphQL Filter for Event exhibitor lists
 */
data class Core_EventExhibitorListViewFilterInput(
  val shouldTypeIn: Input<List<kotlin.String>?> = Input.absent(),
  /**
   * Event custom list filters
   */
  val mustEventFiltersIn: Input<List<Core_EventFilterInInput>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (shouldTypeIn.defined) {
        writer.writeList("shouldTypeIn", shouldTypeIn.value?.let { it ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              for (item in it) {
                // Each type entry is written as the ID custom scalar rather than as a plain
                // string.
                listItemWriter.writeCustom(CustomType.ID, item)
              }
            }
          }
        })
      }
      if (mustEventFiltersIn.defined) {
        writer.writeList("mustEventFiltersIn", mustEventFiltersIn.value?.let { it ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              for (item in it) {
                // Each Core_EventFilterInInput is written through its own marshaller, so it
                // becomes a separate object in the array.
                listItemWriter.writeObject(item.marshaller())
              }
            }
          }
        })
      }
    }
  }
}
