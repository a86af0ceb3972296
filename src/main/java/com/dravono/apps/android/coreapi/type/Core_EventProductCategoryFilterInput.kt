/*
 * Holds a category filter for event product queries and writes it as a GraphQL input object,
 * emitting only the fields whose Input is defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_EventProductCategoryFilterInput(
  val id: Input<String> = Input.absent(),
  val recursive: Input<Boolean> = Input.optional(false)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (id.defined) {
        writer.writeCustom("id", CustomType.ID, id.value)
      }
      // recursive starts as Input.optional(false), so it is written as false by default, while an
      // absent id is left out.
      if (recursive.defined) {
        writer.writeBoolean("recursive", recursive.value)
      }
    }
  }
}
