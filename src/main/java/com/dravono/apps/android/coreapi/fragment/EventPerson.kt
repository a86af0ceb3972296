/*
 * Maps an event person record between an Apollo GraphQL response and typed Kotlin objects, in both
 * directions. Each class's companion invoke reads fields from a ResponseReader by position in its
 * RESPONSE_FIELDS array. Its marshaller writes the same fields back through a
 * ResponseFieldMarshaller using the same indices, so the array order, the reads and the writes
 * must stay aligned. Nested phone and address objects are read by the nested class's own invoke,
 * and the address is handed on again to a separate Address fragment type. Mapper wraps invoke for
 * APIs that take a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename, firstName and lastName are non-null. The default __typename matters only when
 * an instance is built by hand, because invoke always takes it from the response.
 */
data class EventPerson(
  val __typename: String = "Core_EventPerson",
  val address: Address?,
  val biography: String?,
  val email: String?,
  val firstName: String,
  val jobTitle: String?,
  val lastName: String,
  val organization: String?,
  val mobilePhone: MobilePhone?,
  val landlinePhone: LandlinePhone?,
  val photoUrl: String?,
  val websiteUrl: String?,
  val hasPendingChanges: Boolean?
) {
  data class Address(
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {
    /**
     * Holds the separate Address fragment parsed from this same object, so the address fields are
     * defined in one place and reused here.
     */
    data class Fragments(
      val address: com.dravono.apps.android.coreapi.fragment.Address
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        // writeFragment lets the Address fragment write its own fields into the current object
        // rather than into a nested one.
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(address.marshaller())
        }
      }

      companion object {
        /**
         * The forFragment entry keyed on __typename tells the reader to parse the fragment from
         * this same object rather than from a child field.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a missing fragment result fail with a NullPointerException instead of
          // building a Fragments with no address.
          return Fragments(
            address = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              com.dravono.apps.android.coreapi.fragment.Address.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // __typename is written before the fragment's fields, so the object written back carries
        // its type name just as the response did.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Address {
        // Both reads use the same reader, positioned on the address object. __typename is read
        // first, then Fragments.invoke parses the rest of that object as the Address fragment.
        return Address(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Address> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  data class MobilePhone(
    val __typename: String = "Core_PhoneNumber",
    val formattedNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // formattedNumber is optional in RESPONSE_FIELDS, so a null number is written as null
        // rather than rejected.
        writer.writeString(RESPONSE_FIELDS[1], formattedNumber)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
      )

      /**
       * Reads one phone object. For example,
       * {"__typename":"Core_PhoneNumber","formattedNumber":null} yields
       * MobilePhone("Core_PhoneNumber", null), while a missing __typename throws at the !!.
       */
      operator fun invoke(reader: ResponseReader): MobilePhone {
        return MobilePhone(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          formattedNumber = reader.readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<MobilePhone> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  /**
   * Has the same shape and parsing as MobilePhone, but is its own type so each phone field has a
   * distinct class.
   */
  data class LandlinePhone(
    val __typename: String = "Core_PhoneNumber",
    val formattedNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], formattedNumber)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): LandlinePhone {
        return LandlinePhone(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          formattedNumber = reader.readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<LandlinePhone> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // address?.marshaller() passes null for a missing address, so the writer records the field
      // as null without calling into Address.
      writer.writeObject(RESPONSE_FIELDS[1], address?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], biography)
      writer.writeString(RESPONSE_FIELDS[3], email)
      writer.writeString(RESPONSE_FIELDS[4], firstName)
      writer.writeString(RESPONSE_FIELDS[5], jobTitle)
      writer.writeString(RESPONSE_FIELDS[6], lastName)
      writer.writeString(RESPONSE_FIELDS[7], organization)
      writer.writeObject(RESPONSE_FIELDS[8], mobilePhone?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[9], landlinePhone?.marshaller())
      writer.writeString(RESPONSE_FIELDS[10], photoUrl)
      writer.writeString(RESPONSE_FIELDS[11], websiteUrl)
      // hasPendingChanges is a nullable Boolean, so a null here stays null rather than becoming
      // false.
      writer.writeBoolean(RESPONSE_FIELDS[12], hasPendingChanges)
    }
  }

  companion object {
    /**
     * These indices are the contract shared by invoke and marshaller: index 1 is address, 8 is
     * mobilePhone and 9 is landlinePhone. The false flags on __typename, firstName and lastName
     * mark the fields that invoke unwraps with !!.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("address", "address", null, true, null),
      ResponseField.forString("biography", "biography", null, true, null),
      ResponseField.forString("email", "email", null, true, null),
      ResponseField.forString("firstName", "firstName", null, false, null),
      ResponseField.forString("jobTitle", "jobTitle", null, true, null),
      ResponseField.forString("lastName", "lastName", null, false, null),
      ResponseField.forString("organization", "organization", null, true, null),
      ResponseField.forObject("mobilePhone", "mobilePhone", null, true, null),
      ResponseField.forObject("landlinePhone", "landlinePhone", null, true, null),
      ResponseField.forString("photoUrl", "photoUrl", null, true, null),
      ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
      ResponseField.forBoolean("hasPendingChanges", "hasPendingChanges", null, true, null)
    )

    /**
     * Because of the ...Address spread, any operation that uses this text must also include the
     * Address fragment's definition for a GraphQL server to accept it.
     */
    private const val FRAGMENT_DEFINITION: String =
        "fragment EventPerson on Core_EventPerson {\n  __typename\n  address {\n    __typename\n    ...Address\n  }\n  biography\n  email\n  firstName\n  jobTitle\n  lastName\n  organization\n  mobilePhone {\n    __typename\n    formattedNumber\n  }\n  landlinePhone {\n    __typename\n    formattedNumber\n  }\n  photoUrl\n  websiteUrl\n  hasPendingChanges\n}"

    fun getFRAGMENT_DEFINITION(): String = FRAGMENT_DEFINITION

    /**
     * Nullable objects go through readObject, whose lambda builds the nested type only when the
     * field holds an object, so a null mobilePhone yields null without calling MobilePhone.invoke.
     * A null firstName or lastName throws a NullPointerException at the !!.
     */
    operator fun invoke(reader: ResponseReader): EventPerson {
      return EventPerson(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        address = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
          Address.invoke(reader)
        },
        biography = reader.readString(RESPONSE_FIELDS[2]),
        email = reader.readString(RESPONSE_FIELDS[3]),
        firstName = reader.readString(RESPONSE_FIELDS[4])!!,
        jobTitle = reader.readString(RESPONSE_FIELDS[5]),
        lastName = reader.readString(RESPONSE_FIELDS[6])!!,
        organization = reader.readString(RESPONSE_FIELDS[7]),
        mobilePhone = reader.readObject(RESPONSE_FIELDS[8]) { reader ->
          MobilePhone.invoke(reader)
        },
        landlinePhone = reader.readObject(RESPONSE_FIELDS[9]) { reader ->
          LandlinePhone.invoke(reader)
        },
        photoUrl = reader.readString(RESPONSE_FIELDS[10]),
        websiteUrl = reader.readString(RESPONSE_FIELDS[11]),
        hasPendingChanges = reader.readBoolean(RESPONSE_FIELDS[12])
      )
    }

    /**
     * Returns a new mapper on each call, and that mapper only forwards to invoke.
     */
    fun Mapper(): ResponseFieldMapper<EventPerson> {
      return ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }
}
