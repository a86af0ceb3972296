/*
 * Builds the optional filter for an event people list view. Each field is an Apollo Input, so it
 * can be left out of the request entirely. marshaller writes only the defined fields. It hands
 * each nested filter to the marshaller of Core_EventFilterInInput.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_EventPeopleListViewFilterInput(
  val mustEventFiltersIn: Input<List<Core_EventFilterInInput>> = Input.absent(),
  val isConnected: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (mustEventFiltersIn.defined) {
      writer.writeList("mustEventFiltersIn", mustEventFiltersIn.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item.marshaller())
          }
        }
      })
    }
    if (isConnected.defined) {
      // Follows the same rule: when isConnected is defined with a null value, an explicit null is
      // written.
      writer.writeBoolean("isConnected", isConnected.value)
    }
  }
}
