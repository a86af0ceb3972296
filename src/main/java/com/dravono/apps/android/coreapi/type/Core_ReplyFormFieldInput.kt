/*
 * Serializes one form-field reply as GraphQL input; both fields are always written, fieldId as the
 * ID scalar and reply as a plain string.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_ReplyFormFieldInput(
  val fieldId: String,
  val reply: String
) : InputType {

  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("fieldId", CustomType.ID, fieldId)
    writer.writeString("reply", reply)
  }
}
