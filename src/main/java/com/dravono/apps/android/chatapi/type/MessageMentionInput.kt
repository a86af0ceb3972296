/*
 * Describes a user mention in a message as a GraphQL input: the user's id plus a character span,
 * written by nesting MessageMetaPositionInput's own marshaller.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.InputType

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MessageMentionInput(
  val position: MessageMetaPositionInput,
  val userId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("position", position.marshaller())
        writer.writeString("userId", userId)
      }
    }
}
