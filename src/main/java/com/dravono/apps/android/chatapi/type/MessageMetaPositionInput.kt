package com.dravono.apps.android.chatapi.type

import api.InputType

import preconditions.InputFieldMarshaller
import preconditions.InputFieldWriter

data class MessageMetaPositionInput(
  val end: Int,
  val start: Int
) : InputType {
  /**
   * Both offsets are always written, and nothing here checks that start does not exceed end.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("end", end)
        writer.writeInt("start", start)
      }
    }
}
