/*
 * Converts a contact node from a GraphQL response into Kotlin data classes, and writes it back
 * out, through Apollo's ResponseReader and ResponseFieldMarshaller. Each class keeps a positional
 * RESPONSE_FIELDS array. Its invoke(reader) reads the fields in that array's order, and its
 * marshaller() writes them by the same indices, so the array, both methods and the query text in
 * FRAGMENT_DEFINITION must stay aligned. List items are built and written by their own nested
 * classes. The fragment spreads are held in Fragments objects, which read from the same reader
 * after the plain fields and write into the same writer.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * id arrives under the response key "id", which the query aliases from the schema field _id, and
 * is carried as the custom type ID.
 */
data class ConnectionContact(
  val __typename: String = "Core_ConnectionContact",
  val id: String,
  val biography: String?,
  val labels: List<String?>?,
  val socialNetworks: List<SocialNetwork?>?,
  val phoneNumbers: List<PhoneNumber?>?,
  val email: String?,
  val websiteUrl: String?,
  val addresses: List<Address?>?,
  /**
   * The url of the scanned card if there is one
   */
  val scannedCardUrl: String?,
  val fragments: Fragments
) {
  /**
   * Fields are written by fixed indices into RESPONSE_FIELDS, so reordering that array without
   * updating these calls would write values under the wrong keys.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField, and index 1 is the only
      // entry built with forCustomType.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], biography)
      // A null list is still passed to writeList, and the safe call then skips iteration. A null
      // element inside a list is written as a null string entry.
      it.writeList(RESPONSE_FIELDS[3], labels) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it) }
      }
      // A null social network element passes a null marshaller to writeObject rather than being
      // dropped.
      it.writeList(RESPONSE_FIELDS[4], socialNetworks) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      it.writeList(RESPONSE_FIELDS[5], phoneNumbers) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      it.writeString(RESPONSE_FIELDS[6], email)
      it.writeString(RESPONSE_FIELDS[7], websiteUrl)
      it.writeList(RESPONSE_FIELDS[8], addresses) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      it.writeString(RESPONSE_FIELDS[9], scannedCardUrl)
      // The fragment marshaller writes into this same writer, so the Connection and PublicPerson
      // fields sit alongside the plain fields rather than in a nested object.
      fragments.marshaller().marshal(it)
    }
  }

  companion object {
    /**
     * The alias in "id: _id" must match the response name "id" and field name "_id" given to
     * RESPONSE_FIELDS[1].
     */
    val FRAGMENT_DEFINITION: String = """fragment ConnectionContact on Core_ConnectionContact {
  __typename
  id: _id
  biography
  labels
  socialNetworks {
    __typename
    ...SocialNetwork
  }
  phoneNumbers {
    __typename
    formattedNumber
    type
    number
  }
  email
  websiteUrl
  addresses {
    __typename
    ... Address
  }
  scannedCardUrl
  ...Connection
  ...PublicPerson
}"""

    /**
     * In each entry, the first argument is the response key and the second is the schema field
     * name. The boolean marks the field as optional, which matches the nullable properties. Only
     * __typename and id are required, and those two are the only ones read with !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("biography", "biography", null, true, null),
        ResponseField.forList("labels", "labels", null, true, null),
        ResponseField.forList("socialNetworks", "socialNetworks", null, true, null),
        ResponseField.forList("phoneNumbers", "phoneNumbers", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
        ResponseField.forList("addresses", "addresses", null, true, null),
        ResponseField.forString("scannedCardUrl", "scannedCardUrl", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * Fields are read in array order. A missing __typename or id throws a NullPointerException
     * through !!, while every optional field simply becomes null.
     */
    operator fun invoke(reader: ResponseReader): ConnectionContact = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val biography = readString(RESPONSE_FIELDS[2])
      // The lambda runs once per list element, and an element that is null in the response yields
      // a null entry.
      val labels = readList<String>(RESPONSE_FIELDS[3]) {
        it.readString()
      }
      val socialNetworks = readList<SocialNetwork>(RESPONSE_FIELDS[4]) {
        it.readObject<SocialNetwork> {
          SocialNetwork(it)
        }
      }
      val phoneNumbers = readList<PhoneNumber>(RESPONSE_FIELDS[5]) {
        it.readObject<PhoneNumber> {
          PhoneNumber(it)
        }
      }
      val email = readString(RESPONSE_FIELDS[6])
      val websiteUrl = readString(RESPONSE_FIELDS[7])
      val addresses = readList<Address>(RESPONSE_FIELDS[8]) {
        it.readObject<Address> {
          Address(it)
        }
      }
      val scannedCardUrl = readString(RESPONSE_FIELDS[9])
      // Fragments are read from the same reader after the plain fields, so they see the same JSON
      // object rather than a child object.
      val fragments = Fragments(reader)
      ConnectionContact(__typename, id, biography, labels, socialNetworks, phoneNumbers, email,
          websiteUrl, addresses, scannedCardUrl, fragments)
    }

    /**
     * Mapper() wraps invoke for APIs that take a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<ConnectionContact> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Both properties are nullable because each spread applies only when the object's __typename is
   * in that fragment's type-condition list.
   */
  data class Fragments(
    val connection: Connection?,
    val publicPerson: PublicPerson?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeFragment(connection?.marshaller())
        it.writeFragment(publicPerson?.marshaller())
      }
    }

    companion object {
      // Type conditions for the Connection and PublicPerson fragment spreads
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionUser", "Core_ConnectionAttendee",
              "Core_ConnectionSpeakerUser", "Core_ConnectionContact")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser",
              "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee",
              "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser",
              "Core_ConnectionSpeakerUser", "Core_ConnectionContact", "Core_Contact"))))
      )

      /**
       * readFragment returns null when the type does not match the condition. For example, a
       * Core_SelfUser appears only in the PublicPerson list, so connection would be null and
       * publicPerson set. Core_ConnectionContact is in both lists, so both would be read.
       */
      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        val connection = readFragment<Connection>(RESPONSE_FIELDS[0]) { reader ->
          Connection(reader)
        }

        val publicPerson = readFragment<PublicPerson>(RESPONSE_FIELDS[1]) { reader ->
          PublicPerson(reader)
        }

        Fragments(connection, publicPerson)
      }

      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Its only own field is __typename. The content comes from the shared top-level SocialNetwork
   * fragment, which is named with its full package to avoid a clash with this nested class.
   */
  data class SocialNetwork(
    val __typename: String = "Core_SocialNetwork",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The same reader is handed to Fragments, which reads the shared fragment's fields from this
       * same object.
       */
      operator fun invoke(reader: ResponseReader): SocialNetwork = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        SocialNetwork(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(socialNetwork.marshaller())
        }
      }

      companion object {
        /**
         * Passing null conditions means no type condition, so the fragment is attempted for every
         * element.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val socialNetwork = readFragment<com.dravono.apps.android.coreapi.fragment.SocialNetwork>(
              RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.SocialNetwork(reader)
          }
          // The !! makes a null from readFragment throw instead of producing a SocialNetwork
          // without content.
          Fragments(socialNetwork!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Unlike the other list items, its fields are selected inline in the query, so it has no
   * Fragments holder.
   */
  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val formattedNumber: String?,
    val type: Core_PhoneNumberEnum?,
    val number: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], formattedNumber)
        // The enum goes back out as its rawValue string, and a null type writes null.
        it.writeString(RESPONSE_FIELDS[2], type?.rawValue)
        it.writeString(RESPONSE_FIELDS[3], number)
      }
    }

    companion object {
      /**
       * The type field is declared with forEnum but is read and written as a plain string, with
       * the conversion done by hand.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("formattedNumber", "formattedNumber", null, true, null),
          ResponseField.forEnum("type", "type", null, true, null),
          ResponseField.forString("number", "number", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PhoneNumber = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val formattedNumber = readString(RESPONSE_FIELDS[1])
        // safeValueOf is called only when a string is present, so a missing type stays null.
        val type = readString(RESPONSE_FIELDS[2])?.let { Core_PhoneNumberEnum.safeValueOf(it) }
        val number = readString(RESPONSE_FIELDS[3])
        PhoneNumber(__typename, formattedNumber, type, number)
      }

      fun Mapper(): ResponseFieldMapper<PhoneNumber> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same pattern as SocialNetwork, with the fields supplied by the shared top-level Address
   * fragment.
   */
  data class Address(
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Address = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads the shared Address fields from this same object after __typename.
        val fragments = Fragments(reader)
        Address(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val address: com.dravono.apps.android.coreapi.fragment.Address
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(address.marshaller())
        }
      }

      companion object {
        /**
         * With no type condition, the Address fragment is read for every element regardless of
         * __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val address = readFragment<com.dravono.apps.android.coreapi.fragment.Address>(RESPONSE_FIELDS[0]) {
            reader ->
            com.dravono.apps.android.coreapi.fragment.Address(reader)
          }
          // A null fragment result throws here rather than yielding an Address with no content.
          Fragments(address!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
