package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o
import preconditions.p_2

data class ChatroomEventView(
  val __typename: String = "Core_EventChatroomView",
  val channels: List<String>
) {
  fun marshaller(): n_2 {
    return object : n_2 {
      override fun marshal(writer: p_2) {
        writer.e(RESPONSE_FIELDS[0], __typename)
        // Each channel is written as a CustomType.ID scalar.
        writer.c(RESPONSE_FIELDS[1], channels) { list, listItemWriter ->
          if (list != null) {
            for (item in list) {
              listItemWriter.a(CustomType.ID, item)
            }
          }
        }
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS = arrayOf(q_2.g.i("__typename", "__typename", null,
        false, null), q_2.g.g("channels", "channels", null, false, null))

    val FRAGMENT_DEFINITION: String = """
        |fragment ChatroomEventView on Core_EventChatroomView {
        |  __typename
        |  channels
        |}
        """.trimMargin("|")

    fun Mapper(): m_2<ChatroomEventView> = object :
        m_2<ChatroomEventView> {
      override fun map(responseReader: o): ChatroomEventView {
        return invoke(responseReader)
      }
    }

    operator fun invoke(reader: o): ChatroomEventView {
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      // Each item is read as an ID and cast to String; a null list or a null item throws through
      // !!, since channels is declared non-null.
      val channels = reader.e(RESPONSE_FIELDS[1]) { reader ->
        reader.c(CustomType.ID) as String
      }!!.map { it!! }
      return ChatroomEventView(
          __typename = __typename,
          channels = channels
      )
    }
  }
}
