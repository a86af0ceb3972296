/*
 * Converts a GraphQL User fragment between Apollo response readers and writers. UserFragment
 * handles four top-level fields by index into its RESPONSE_FIELDS. Its nested externalRessource
 * reads its own __typename, then hands the same reader to Fragments. Fragments reads one
 * unconditioned interface fragment and four fragments that are each tied to a type condition.
 * Marshalling walks this tree in the same order, so the array indices, the reader calls and the
 * writer calls must stay in step.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.chatapi.type.CustomType

data class UserFragment(
  val __typename: String = "User",
  val id: String,
  val externalRessource: ExternalRessource?,
  val unreadMessageCount: Int
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // The cast is needed because writeCustom takes a CustomTypeField, and index 1 is the only
    // entry built with forCustomType, using CustomType.ID.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    // A null externalRessource is passed straight to the writer; index 2 is declared with the
    // nullable flag set to true.
    writer.writeObject(RESPONSE_FIELDS[2], externalRessource?.marshaller())
    writer.writeInt(RESPONSE_FIELDS[3], unreadMessageCount)
  }

  data class ExternalRessource(
    val __typename: String = "ExternalRessourceInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragments are written into this same writer rather than as a nested object, because
      // their fields are spread into externalRessource.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val externalRessourceInterfaceFragment: ExternalRessourceInterfaceFragment,
      val externalUser: ExternalUser?,
      val externalBotFragment: ExternalBotFragment?,
      val externalEventFragment: ExternalEventFragment?,
      val externalExhibitorFragment: ExternalExhibitorFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(externalRessourceInterfaceFragment.marshaller())
        // These four fragments are null whenever the response's typename did not satisfy their
        // type condition on read.
        writer.writeFragment(externalUser?.marshaller())
        writer.writeFragment(externalBotFragment?.marshaller())
        writer.writeFragment(externalEventFragment?.marshaller())
        writer.writeFragment(externalExhibitorFragment?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("ExternalUser")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Bot")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Event")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Exhibitor"))))
        )

        /**
         * The interface fragment has no condition, so the !! expects it in every response and
         * throws NullPointerException if it is absent. The others are read against conditions for
         * ExternalUser, Bot, Event and Exhibitor, so at most the matching one is expected to be
         * non-null.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(externalRessourceInterfaceFragment =
            reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              ExternalRessourceInterfaceFragment.invoke(reader)
            }!!, externalUser = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
              ExternalUser.invoke(reader)
            }, externalBotFragment = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
              ExternalBotFragment.invoke(reader)
            }, externalEventFragment = reader.readFragment(RESPONSE_FIELDS[3]) { reader ->
              ExternalEventFragment.invoke(reader)
            }, externalExhibitorFragment = reader.readFragment(RESPONSE_FIELDS[4]) { reader ->
              ExternalExhibitorFragment.invoke(reader)
            })

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The __typename is read first, and then Fragments reads from the same reader.
       */
      operator fun invoke(reader: ResponseReader): ExternalRessource = ExternalRessource(__typename
          = reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments.invoke(reader))

      fun Mapper(): ResponseFieldMapper<ExternalRessource> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("externalRessource", "externalRessource", null, true, null),
      ResponseField.forInt("unreadMessageCount", "unreadMessageCount", null, false, null)
    )

    /**
     * This text spreads five fragments that are named here but not defined, so their definitions
     * must be sent alongside it for the document to be valid.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment UserFragment on User {
          __typename
          id
          externalRessource {
            __typename
            ...ExternalRessourceInterfaceFragment
            ...ExternalUser
            ...ExternalBotFragment
            ...ExternalEventFragment
            ...ExternalExhibitorFragment
          }
          unreadMessageCount
        }""".trimIndent()

    /**
     * The !! assertions mean a missing __typename, id or unreadMessageCount throws. A null
     * externalRessource is allowed and stays null.
     */
    operator fun invoke(reader: ResponseReader): UserFragment = UserFragment(__typename =
        reader.readString(RESPONSE_FIELDS[0])!!, id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
        ResponseField.CustomTypeField)!!, externalRessource =
        reader.readObject<ExternalRessource>(RESPONSE_FIELDS[2]) { reader ->
          ExternalRessource.invoke(reader)
        }, unreadMessageCount = reader.readInt(RESPONSE_FIELDS[3])!!)

    /**
     * Wraps invoke so Apollo can take this parser as a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<UserFragment> = ResponseFieldMapper { invoke(it) }
  }
}
