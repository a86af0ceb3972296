/*
 * Turns one GraphQL response object into an immutable BasicUserInfo value and writes it back out
 * through Apollo's ResponseReader and ResponseWriter. Reading and writing walk RESPONSE_FIELDS in
 * the same order: the typename, then id as an ID custom scalar, then the nested Fragments.
 * Fragments reads the BasicPersonInfo spread from that same object only for the type names it
 * lists. FRAGMENT_DEFINITION holds the query text that these fields follow, and Mapper wraps
 * invoke for callers that need a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class BasicUserInfo(
  val __typename: String = "Core_PublicUserInterface",
  val id: String,
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller {
    return object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        // The fragment marshaller writes into the same writer after the scalar fields, so its
        // fields land on this object rather than under a nested key.
        fragments.marshaller().marshal(writer)
      }
    }
  }

  companion object {
    /**
     * Index 1 maps the response key "id" to the server field "_id"; the cast to ResponseField.CustomTypeField in reading
     * and writing relies on this entry being built with CustomType.ID.
     */
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
        false, null), ResponseField.forCustomType("id", "_id", null, false,
        CustomType.ID, null), ResponseField.forString("__typename", "__typename", null, false, null))

    val FRAGMENT_DEFINITION: String = """
        |fragment BasicUserInfo on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  ...BasicPersonInfo
        |}
        """.trimMargin("|")

    fun Mapper(): ResponseFieldMapper<BasicUserInfo> = object : ResponseFieldMapper<BasicUserInfo> {
      override fun map(responseReader: ResponseReader): BasicUserInfo {
        return invoke(responseReader)
      }
    }

    operator fun invoke(reader: ResponseReader): BasicUserInfo {
      // The !! turns a null __typename or id into a NullPointerException instead of a half-built
      // object; both fields are declared non-optional (the false argument).
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // The spread is read from the same reader as the scalars, because a fragment's fields sit on
      // the parent object and have no key of their own.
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
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // A null basicPersonInfo passes null to writeFragment, so nothing from that spread is
          // written.
          writer.writeFragment(basicPersonInfo?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The spread applies only when the object's __typename is one of these twelve names;
       * basicPersonInfo is nullable to hold the case where it does not apply.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser",
              "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee",
              "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser",
              "Core_ConnectionSpeakerUser", "Core_ConnectionContact", "Core_Contact"))
      )))

      fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
        override fun map(responseReader: ResponseReader): Fragments {
          return invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): Fragments {
        val basicPersonInfo = reader.readFragment<BasicPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
          BasicPersonInfo.invoke(reader)
        }
        return Fragments(
            basicPersonInfo = basicPersonInfo
        )
      }
    }
  }
}
