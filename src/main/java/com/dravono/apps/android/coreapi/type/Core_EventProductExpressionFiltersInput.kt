/*
 * Groups event product expression filters under a combining operation and writes them as a GraphQL
 * input object, with each expression writing its own marshaller as one list item.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_EventProductExpressionFiltersInput(
  val operation: Input<Core_FilterOperation> = Input.optional(Core_FilterOperation.safeValueOf("ALL_MUST_MATCH")),
  val expressions: List<Core_EventProductExpressionFilterInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (operation.defined) {
        // The enum is sent as its rawValue string; operation starts as Input.optional, not absent,
        // so it is written unless replaced with an absent Input.
        writer.writeString("operation", operation.value?.rawValue)
      }
      writer.writeList("expressions") {  listItemWriter ->
        expressions.forEach { it ->
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }
  }
}
