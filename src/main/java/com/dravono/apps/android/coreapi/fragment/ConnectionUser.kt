/*
 * Models the ConnectionUser GraphQL fragment as Kotlin data classes, both for parsing a response
 * and for writing one back out. Each class pairs a companion invoke, which builds the object from
 * a ResponseReader, with a marshaller that writes the same fields through a
 * ResponseFieldMarshaller. Both sides look fields up by index in the class's private
 * RESPONSE_FIELDS array, so those indices tie reading and writing together. Nested PhoneNumber and
 * Address objects are parsed per list item. Fragment spreads are read from the same reader into
 * the Fragments holders.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

data class ConnectionUser(
  val __typename: String = "Core_ConnectionUser",
  val phoneNumbers: List<PhoneNumber?>?,
  val email: String?,
  val websiteUrl: String?,
  val addresses: List<Address?>?,
  val fragments: Fragments
) {
  /**
   * Fields go out in RESPONSE_FIELDS index order, 0 through 4, the same order invoke reads them.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // A null item still calls writeObject with null, so the list keeps its length: a list of [a,
    // null] writes two entries.
    writer.writeList(RESPONSE_FIELDS[1], phoneNumbers) { value, listItemWriter ->
        if (value != null) {
          for (item in value) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      }
    writer.writeString(RESPONSE_FIELDS[2], email)
    writer.writeString(RESPONSE_FIELDS[3], websiteUrl)
    writer.writeList(RESPONSE_FIELDS[4], addresses) { value, listItemWriter ->
        if (value != null) {
          for (item in value) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      }
    // Fragment fields are written through this same writer, so they land at the same level as the
    // fields above rather than under a nested object.
    fragments.marshaller().marshal(writer)
  }

  companion object {
    /**
     * The boolean is the optional flag, so only __typename is marked required; indices 0 to 4 must
     * stay aligned with marshaller and invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("phoneNumbers", "phoneNumbers", null, true, null),
      ResponseField.forString("email", "email", null, true, null),
      ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
      ResponseField.forList("addresses", "addresses", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * The spreads Address, Connection and PublicUser in this text are parsed by the
     * Address.Fragments and Fragments classes below.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ConnectionUser on Core_ConnectionUser {
        |  __typename
        |  phoneNumbers {
        |    __typename
        |    formattedNumber
        |  }
        |  email
        |  websiteUrl
        |  addresses {
        |    __typename
        |    ... Address
        |  }
        |  ...Connection
        |  ...PublicUser
        |}
        """.trimMargin()

    /**
     * Wraps invoke so the parser can be passed wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<ConnectionUser> = ResponseFieldMapper { reader ->
      invoke(reader)
    }

    /**
     * The !! on __typename throws a NullPointerException when the response has no type name. Each
     * list is null when the field is null, and each item is read as its own nested object.
     */
    operator fun invoke(reader: ResponseReader): ConnectionUser =
        ConnectionUser(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        phoneNumbers = reader.readList(RESPONSE_FIELDS[1]) { listReader ->
            listReader.readObject { reader ->
          PhoneNumber.invoke(reader)
          }
          },
        email = reader.readString(RESPONSE_FIELDS[2]),
        websiteUrl = reader.readString(RESPONSE_FIELDS[3]),
        addresses = reader.readList(RESPONSE_FIELDS[4]) { listReader ->
            listReader.readObject { reader ->
          Address.invoke(reader)
          }
          },
        fragments = Fragments.invoke(reader)
      )
  }

  /**
   * Holds one entry of the phoneNumbers list; only formattedNumber may be null.
   */
  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val formattedNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], formattedNumber)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<PhoneNumber> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): PhoneNumber =
          PhoneNumber(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          formattedNumber = reader.readString(RESPONSE_FIELDS[1])
        )
    }
  }

  /**
   * Holds one addresses entry, whose data comes entirely from the shared Address fragment.
   */
  data class Address(
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {
    /**
     * The type name is written first, then the fragment's fields on the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Address =
          Address(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
    }

    /**
     * Wraps the top-level Address fragment type, which is a different class from this nested
     * Address.
     */
    data class Fragments(
      val address: com.dravono.apps.android.coreapi.fragment.Address
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(address.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }

        /**
         * The fragment field has no type condition, and the !! throws if readFragment yields null.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(
            address = reader.readFragment(RESPONSE_FIELDS[0]) {
              com.dravono.apps.android.coreapi.fragment.Address.invoke(it)
              }!!
          )
      }
    }
  }

  /**
   * Either fragment may be null when the object's type does not satisfy that spread's type
   * condition.
   */
  data class Fragments(
    val connection: Connection?,
    val publicUser: PublicUser?
  ) {
    /**
     * A null fragment is passed as a null marshaller, so its fields are simply left out.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(connection?.marshaller())
      writer.writeFragment(publicUser?.marshaller())
    }

    companion object {
      /**
       * Connection is read only for the four listed types, while PublicUser is read for nine. For
       * __typename "Core_PublicUser", connection stays null and publicUser is parsed.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionUser",
            "Core_ConnectionAttendee", "Core_ConnectionSpeakerUser", "Core_ConnectionContact")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser",
            "Core_PublicUser", "Core_ConnectionUser", "Core_PublicAttendee",
            "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser",
            "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser"))))
      )

      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Both fragments read from the reader positioned on this object, so they see the same fields
       * as ConnectionUser.
       */
      operator fun invoke(reader: ResponseReader): Fragments =
          Fragments(
          connection = reader.readFragment(RESPONSE_FIELDS[0]) {
            Connection.invoke(it)
            },
          publicUser = reader.readFragment(RESPONSE_FIELDS[1]) {
            PublicUser.invoke(it)
            }
        )
    }
  }
}
