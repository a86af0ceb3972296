/*
 * Builds the GraphQL input object that pairs a filter ID with its selected value IDs, and
 * serializes both through the writer Apollo passes to marshaller.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_EventFilterInInput(
  val filterId: String,
  val values: List<String>
) : InputType {
  /**
   * Both fields are always written, and an empty values list is sent as an empty list rather than
   * left out.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("filterId", CustomType.ID, this@Core_EventFilterInInput.filterId)
    // Each value is written with the CustomType.ID scalar type, not as a plain string.
    writer.writeList("values") { listItemWriter ->
        this@Core_EventFilterInInput.values.forEach { value_ ->
        listItemWriter.writeCustom(CustomType.ID, value_)
      }
    }
  }
}
