/*
 * Serializes a chat message's file attachment as a GraphQL input through Apollo's marshaller:
 * fileId is always sent as an OBJECTID custom scalar, and comment only when set.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MessageFileInput(
  val comment: Input<String?> = Input.absent(),
  val fileId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // An absent Input omits the key entirely, while a defined null is written as an explicit
        // null.
        if (comment.defined) {
          writer.writeString("comment", comment.value)
        }
        writer.writeCustom("fileId", CustomType.OBJECTID, fileId)
      }
    }
}
