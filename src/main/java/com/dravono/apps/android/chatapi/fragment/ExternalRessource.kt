/*
 * Converts a GraphQL object of the ExternalRessourceInterface type to and from Apollo's response
 * reader and writer, keeping its __typename and, when the object is an ExternalUser, that user's
 * fields as a nested fragment. invoke reads __typename and then passes the same reader to
 * Fragments.invoke, so both read from one flat response object. marshaller writes in the same
 * order and then delegates to the fragment's marshaller.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ExternalRessource(
  val __typename: String = "ExternalRessourceInterface",
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }
  }

  data class Fragments(
    val externalUser: ExternalUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      // A null externalUser passes a null marshaller to writeFragment, so no user fields are
      // written for objects of other types.
      return ResponseFieldMarshaller { writer ->
        writer.writeFragment(externalUser?.marshaller())
      }
    }

    companion object {
      /**
       * The type condition limits this spread to objects whose __typename is ExternalUser; for any
       * other type the fragment is not read and externalUser stays null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("ExternalUser"))
        ))
      )

      fun invoke(reader: ResponseReader): Fragments {
        val externalUser = reader.readFragment<ExternalUser>(RESPONSE_FIELDS[0]) { reader ->
          ExternalUser.invoke(reader)
        }
        return Fragments(
                externalUser = externalUser
        )
      }

      fun Mapper(): ResponseFieldMapper<Fragments> {
        return ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """fragment ExternalRessource on ExternalRessourceInterface {
        |  __typename
        |  ...ExternalUser
        |}""".trimMargin()

    fun invoke(reader: ResponseReader): ExternalRessource {
      // The !! throws if __typename comes back null, because the field is declared non-null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val fragments = Fragments.invoke(reader)
      return ExternalRessource(
              __typename = __typename,
              fragments = fragments
      )
    }

    fun Mapper(): ResponseFieldMapper<ExternalRessource> {
      return ResponseFieldMapper { reader ->
        ExternalRessource.invoke(reader)
      }
    }
  }
}
