/*
 * Holds the sort input for event people. field_ is required and order is optional. marshaller
 * writes both enums as their rawValue strings.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Input provided to sort event's people
 */
data class Core_EventPeopleSortInput(
  val field_: Core_EventPeopleSortFieldEnum,
  val order: Input<Core_SortOrderEnum> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("field", this@Core_EventPeopleSortInput.field_.rawValue)
    if (order.defined) {
      // Written only when order is defined. A defined null writes an explicit null, and an absent
      // order leaves the key out.
      writer.writeString("order", order.value?.rawValue)
    }
  }
}
