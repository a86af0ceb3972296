/*
 * Carries a GraphQL message input and, through its marshaller, writes the fields to Apollo's
 * InputFieldWriter when a request is serialized.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_MessageInput(
  val textMessage: Input<String?> = Input.absent(),
  val score: Input<Int?> = Input.absent(),
  val context: Input<Core_MessageContextEnum?> = Input.absent(),
  val channel: Core_MessageChannelEnum
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
    if (textMessage.defined) {
      writer.writeString("textMessage", textMessage.value)
    }

    if (score.defined) {
      writer.writeInt("score", score.value)
    }

    if (context.defined) {
      // Enums are sent as their rawValue string.
      writer.writeString("context", context.value?.rawValue)
    }

    writer.writeString("channel", channel.rawValue)
  }
}
