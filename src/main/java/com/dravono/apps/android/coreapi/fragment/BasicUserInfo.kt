package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o
import preconditions.p_2

data class BasicUserInfo(
  val __typename: String = "Core_PublicUserInterface",
  val id: String,
  val fragments: Fragments
) {
  fun marshaller(): n_2 {
    return object : n_2 {
      override fun marshal(writer: p_2) {
        // Writes fields in RESPONSE_FIELDS order; the fragment fields follow because they are read
        // from the same response object.
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
        fragments.marshaller().marshal(writer)
      }
    }
  }

  companion object {
    /**
     * Index 1 maps the response key "id" to the server field "_id"; the cast to q_2.d_2 in reading
     * and writing relies on this entry being built with CustomType.ID.
     */
    private val RESPONSE_FIELDS = arrayOf(q_2.g.i("__typename", "__typename", null,
        false, null), q_2.g.b("id", "_id", null, false,
        CustomType.ID, null), q_2.g.i("__typename", "__typename", null, false, null))

    val FRAGMENT_DEFINITION: String = """
        |fragment BasicUserInfo on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  ...BasicPersonInfo
        |}
        """.trimMargin("|")

    fun Mapper(): m_2<BasicUserInfo> = object : m_2<BasicUserInfo> {
      override fun map(responseReader: o): BasicUserInfo {
        return invoke(responseReader)
      }
    }

    operator fun invoke(reader: o): BasicUserInfo {
      // The !! turns a missing __typename or id into a NullPointerException, since both fields are
      // declared non-null.
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      val id = reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!
      // Reads from the same reader as the outer fields, so the fragment's fields are taken from
      // this object rather than a nested one.
      val fragments = Fragments.invoke(reader)
      return BasicUserInfo(
          __typename = __typename,
          id = id,
          fragments = fragments
      )
    }
  }

  data class Fragments(
    val basicPersonInfo: BasicPersonInfo?
  ) {
    fun marshaller(): n_2 {
      return object : n_2 {
        override fun marshal(writer: p_2) {
          // basicPersonInfo is null when __typename is none of the listed concrete types, and then
          // null is written.
          writer.a(basicPersonInfo?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The fragment applies only when __typename is one of these twelve types; any other type
       * yields a null BasicPersonInfo.
       */
      private val RESPONSE_FIELDS = arrayOf(q_2.g.e("__typename", "__typename", listOf(
          q_2.c_2.a.b(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser",
              "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee",
              "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser",
              "Core_ConnectionSpeakerUser", "Core_ConnectionContact", "Core_Contact"))
      )))

      fun Mapper(): m_2<Fragments> = object : m_2<Fragments> {
        override fun map(responseReader: o): Fragments {
          return invoke(responseReader)
        }
      }

      operator fun invoke(reader: o): Fragments {
        val basicPersonInfo = reader.b<BasicPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
          BasicPersonInfo.invoke(reader)
        }
        return Fragments(
            basicPersonInfo = basicPersonInfo
        )
      }
    }
  }
}
