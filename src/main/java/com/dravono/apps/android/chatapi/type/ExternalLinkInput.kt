/*
 * Writes an external link as GraphQL input fields. Both fields are required, and the type goes out
 * as its enum raw value.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ExternalLinkInput(
  val id: String,
  val type: ExternalLinkType
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("id", this@ExternalLinkInput.id)
    writer.writeString("type", this@ExternalLinkInput.type.rawValue)
  }
}
