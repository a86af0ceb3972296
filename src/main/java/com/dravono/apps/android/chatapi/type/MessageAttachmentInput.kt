/*
 * Writes a message attachment as GraphQL input fields.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MessageAttachmentInput(
  val id: Input<String> = Input.Companion.absent(),
  val type: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (this@MessageAttachmentInput.id.defined) {
      writer.writeString("id", this@MessageAttachmentInput.id.value)
    }
    writer.writeString("type", this@MessageAttachmentInput.type)
  }
}
