/*
 * Converts a GraphQL fragment about the signed-in user between Apollo response readers and
 * writers, in both directions. Each nested type pairs a companion invoke(reader), which reads its
 * fields in the order of its RESPONSE_FIELDS array, with a marshaller() that writes the same
 * entries back by index. The array positions and both methods must therefore stay aligned. Phone
 * numbers and addresses are read as lists of objects. The PublicUser and Address fragment data is
 * then read through Fragments.invoke from the same reader that supplied the plain fields.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum

/**
 * fragments does not come from a nested field; it carries the PublicUser fragment data read from
 * this same response object.
 */
data class SelfUser(
  val __typename: String = "Core_SelfUser",
  val phoneNumbers: List<PhoneNumber?>?,
  val email: String?,
  val websiteUrl: String?,
  val addresses: List<Address?>?,
  val fragments: Fragments,
) {
  /**
   * Writes indices 0 to 4 in order, then hands the same writer to the fragments marshaller, so the
   * fragment's fields land in this object's output.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // A null list is passed through to writeList, and a null element is written as a null object
    // because value?.marshaller() yields null.
    writer.writeList(RESPONSE_FIELDS[1], phoneNumbers) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeString(RESPONSE_FIELDS[2], email)
    writer.writeString(RESPONSE_FIELDS[3], websiteUrl)
    writer.writeList(RESPONSE_FIELDS[4], addresses) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    fragments.marshaller().marshal(writer)
  }

  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val type: Core_PhoneNumberEnum?,
    val formattedNumber: String?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum is written as its rawValue string, so a null type writes null.
      writer.writeString(RESPONSE_FIELDS[1], type?.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], formattedNumber)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
      )

      /**
       * __typename is declared non-optional, so the !! throws if the reader returns null. type is
       * converted through safeValueOf only when a string is present.
       */
      operator fun invoke(reader: ResponseReader): PhoneNumber = PhoneNumber(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        type = reader.readString(RESPONSE_FIELDS[1])?.let { Core_PhoneNumberEnum.safeValueOf(it) },
        formattedNumber = reader.readString(RESPONSE_FIELDS[2]),
      )

      /**
       * Wraps invoke so Apollo can use it where it expects a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<PhoneNumber> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  data class Address(
    val __typename: String = "Core_Address",
    val fragments: Fragments,
  ) {
    /**
     * Writes the typename first, then the Address fragment fields, on the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the nested Address fragment, which is required here, unlike the nullable fragment in
     * the outer Fragments.
     */
    data class Fragments(
      val address: com.dravono.apps.android.coreapi.fragment.Address,
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(address.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment field has no type conditions, and the !! turns a missing Address fragment
         * into a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          address = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Address.invoke(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then the Address fragment from the same reader, matching the order
       * used by marshaller.
       */
      operator fun invoke(reader: ResponseReader): Address = Address(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  data class Fragments(
    val publicUser: PublicUser?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(publicUser?.marshaller())
    }

    companion object {
      /**
       * Lists the typenames the PublicUser fragment may apply to. publicUser stays nullable for
       * objects where the reader does not produce the fragment.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment(
          "__typename",
          "__typename",
          listOf(
            ResponseField.Condition.typeCondition(
              arrayOf(
                "Core_SelfUser",
                "Core_PublicUser",
                "Core_ConnectionUser",
                "Core_PublicAttendee",
                "Core_SelfAttendee",
                "Core_ConnectionAttendee",
                "Core_PublicSpeakerUser",
                "Core_SelfSpeakerUser",
                "Core_ConnectionSpeakerUser"
              )
            )
          )
        )
      )

      /**
       * There is no !! here, so an absent PublicUser fragment becomes null rather than an
       * exception.
       */
      operator fun invoke(reader: ResponseReader): Fragments = Fragments(
        publicUser = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
          PublicUser.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Index order used by both invoke and marshaller: 0 is typename, 1 is phoneNumbers, 2 is
     * email, 3 is websiteUrl and 4 is addresses.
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
     * This is the selection text the fields above mirror; adding a field means changing this
     * string, RESPONSE_FIELDS, invoke and marshaller together.
     */
    val FRAGMENT_DEFINITION: String =
      "fragment SelfUser on Core_SelfUser {\n  __typename\n  phoneNumbers {\n    __typename\n    type\n    formattedNumber\n  }\n  email\n  websiteUrl\n  addresses {\n    __typename\n    ... Address\n  }\n  ...PublicUser\n}"

    /**
     * readList yields null when the list is absent. Each element goes through readObject into
     * PhoneNumber or Address. The fragments are read last, from the same reader.
     */
    operator fun invoke(reader: ResponseReader): SelfUser = SelfUser(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      phoneNumbers = reader.readList(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject { reader ->
          PhoneNumber.invoke(reader)
        }
      },
      email = reader.readString(RESPONSE_FIELDS[2]),
      websiteUrl = reader.readString(RESPONSE_FIELDS[3]),
      addresses = reader.readList(RESPONSE_FIELDS[4]) { reader ->
        reader.readObject { reader ->
          Address.invoke(reader)
        }
      },
      fragments = Fragments.invoke(reader)
    )

    /**
     * Entry point Apollo calls to build a SelfUser from a response object.
     */
    fun Mapper(): ResponseFieldMapper<SelfUser> = ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }
  }
}
