/*
 * Wraps one required id filter for event product expressions and writes it as a nested GraphQL
 * input object; eventFilterValueIds is always written because it is not an Input.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_EventProductExpressionFilterInput(
  val eventFilterValueIds: Core_IdFilter
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeObject("eventFilterValueIds", eventFilterValueIds.marshaller())
    }
  }
}
