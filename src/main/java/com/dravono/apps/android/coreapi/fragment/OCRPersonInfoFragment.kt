/*
 * Maps a GraphQL person fragment between Apollo response readers and writers. The companion's
 * invoke reads each field from a ResponseReader in the order of RESPONSE_FIELDS, and builds nested
 * PhoneNumber objects through PhoneNumber.invoke. The marshaller methods write the same fields
 * back, using the same descriptors in the same index order. FRAGMENT_DEFINITION holds the query
 * text whose selection set these descriptors mirror. Adding or reordering a field means changing
 * the descriptor array, the reader, the writer and the fragment text together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum

data class OCRPersonInfoFragment(
  val __typename: String = "Core_PersonInterface",
  val firstName: String?,
  val lastName: String?,
  val jobTitle: String?,
  val organization: String?,
  val email: String?,
  val websiteUrl: String?,
  val phoneNumbers: List<PhoneNumber?>?
) {
  fun marshaller(): ResponseFieldMarshaller {
    val marshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], firstName)
      writer.writeString(RESPONSE_FIELDS[2], lastName)
      writer.writeString(RESPONSE_FIELDS[3], jobTitle)
      writer.writeString(RESPONSE_FIELDS[4], organization)
      writer.writeString(RESPONSE_FIELDS[5], email)
      writer.writeString(RESPONSE_FIELDS[6], websiteUrl)
      // When phoneNumbers is null the lambda writes no items, and a null element passes a null
      // marshaller to writeObject.
      writer.writeList(RESPONSE_FIELDS[7], phoneNumbers) { value, listItemWriter ->
        if (value != null) {
          for (_item in value) {
            listItemWriter.writeObject(_item?.marshaller())
          }
        }
      }
    }
    return marshaller
  }

  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val type: Core_PhoneNumberEnum?,
    val number: String?,
    val formattedNumber: String?,
    val countryCode: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The enum goes out as its rawValue string, which invoke turns back into an enum with
        // safeValueOf.
        writer.writeString(RESPONSE_FIELDS[1], type?.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], number)
        writer.writeString(RESPONSE_FIELDS[3], formattedNumber)
        writer.writeInt(RESPONSE_FIELDS[4], countryCode)
      }
      return marshaller
    }

    companion object {
      /**
       * This array is separate from the outer one, so indices here count only the phone-number
       * fields; __typename is the only entry declared non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forString("number", "number", null, true, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null),
        ResponseField.forInt("countryCode", "countryCode", null, true, null)
      )

      /**
       * Wraps invoke for Apollo calls that expect a mapper object rather than a function.
       */
      fun Mapper(): ResponseFieldMapper<PhoneNumber> {
        return ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }

      operator fun invoke(reader: ResponseReader): PhoneNumber {
        // The !! throws if the response has no __typename, matching its non-nullable descriptor.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The conversion runs only for a non-null string, so a missing type stays null.
        val type = reader.readString(RESPONSE_FIELDS[1])?.let {
          Core_PhoneNumberEnum.safeValueOf(it)
        }
        val number = reader.readString(RESPONSE_FIELDS[2])
        val formattedNumber = reader.readString(RESPONSE_FIELDS[3])
        val countryCode = reader.readInt(RESPONSE_FIELDS[4])
        return PhoneNumber(__typename, type, number, formattedNumber, countryCode)
      }
    }
  }

  companion object {
    /**
     * The index of each descriptor must match the position that marshaller and invoke use for the
     * same field, for example index 7 for phoneNumbers.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("firstName", "firstName", null, true, null),
      ResponseField.forString("lastName", "lastName", null, true, null),
      ResponseField.forString("jobTitle", "jobTitle", null, true, null),
      ResponseField.forString("organization", "organization", null, true, null),
      ResponseField.forString("email", "email", null, true, null),
      ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
      ResponseField.forList("phoneNumbers", "phoneNumbers", null, true, null)
    )

    fun Mapper(): ResponseFieldMapper<OCRPersonInfoFragment> {
      return ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }

    operator fun invoke(reader: ResponseReader): OCRPersonInfoFragment {
      // A missing __typename throws here instead of yielding a fragment without a type name.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val firstName = reader.readString(RESPONSE_FIELDS[1])
      val lastName = reader.readString(RESPONSE_FIELDS[2])
      val jobTitle = reader.readString(RESPONSE_FIELDS[3])
      val organization = reader.readString(RESPONSE_FIELDS[4])
      val email = reader.readString(RESPONSE_FIELDS[5])
      val websiteUrl = reader.readString(RESPONSE_FIELDS[6])
      // Each list element is read as a nested object and parsed by PhoneNumber.invoke, giving a
      // List<PhoneNumber?>.
      val phoneNumbers = reader.readList(RESPONSE_FIELDS[7]) { list ->
        var listItemReader: ResponseReader.ListItemReader = list
        listItemReader.readObject { itemReader ->
          PhoneNumber.invoke(itemReader)
        }
      }
      return OCRPersonInfoFragment(
        __typename,
        firstName,
        lastName,
        jobTitle,
        organization,
        email,
        websiteUrl,
        phoneNumbers
      )
    }

    /**
     * The selection here lists the same fields, in the same order, as the two RESPONSE_FIELDS
     * arrays.
     */
    val FRAGMENT_DEFINITION: String =
      "fragment OCRPersonInfoFragment on Core_PersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  email\n  websiteUrl\n  phoneNumbers {\n    __typename\n    type\n    number\n    formattedNumber\n    countryCode\n  }\n}"
  }
}
