/*
 * Reads and writes a chat-room view object that carries only its typename and a non-null list of
 * channel IDs. invoke reads the fields in RESPONSE_FIELDS order, and the marshaller writes them
 * back in that same order. Each channel is encoded as the ID custom scalar, so values read by
 * invoke can be written out again in the same form.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ChatroomEventView(
  val __typename: String = "Core_EventChatroomView",
  val channels: List<String>
) {
  fun marshaller(): ResponseFieldMarshaller {
    return object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], channels) { list, listItemWriter ->
          if (list != null) {
            for (item in list) {
              // Writing each item with CustomType.ID matches the readCustomType(CustomType.ID)
              // call in invoke, so channel values round-trip in the same encoding.
              listItemWriter.writeCustom(CustomType.ID, item)
            }
          }
        }
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
        false, null), ResponseField.forList("channels", "channels", null, false, null))

    val FRAGMENT_DEFINITION: String = """
        |fragment ChatroomEventView on Core_EventChatroomView {
        |  __typename
        |  channels
        |}
        """.trimMargin("|")

    fun Mapper(): ResponseFieldMapper<ChatroomEventView> = object :
        ResponseFieldMapper<ChatroomEventView> {
      override fun map(responseReader: ResponseReader): ChatroomEventView {
        return invoke(responseReader)
      }
    }

    operator fun invoke(reader: ResponseReader): ChatroomEventView {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The outer !! throws if the list itself is missing, and map { it!! } throws on any null
      // entry; for example ["a", null] fails instead of giving a shorter list.
      val channels = reader.readList(RESPONSE_FIELDS[1]) { reader ->
        reader.readCustomType(CustomType.ID) as String
      }!!.map { it!! }
      return ChatroomEventView(
          __typename = __typename,
          channels = channels
      )
    }
  }
}
