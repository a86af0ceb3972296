/*
 * Holds a required start/end pair of integers, sent to the GraphQL API as a position object
 * whenever the enclosing input is marshalled.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.InputType

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MessageMetaPositionInput(
  val end: Int,
  val start: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("end", end)
        writer.writeInt("start", start)
      }
    }
}
