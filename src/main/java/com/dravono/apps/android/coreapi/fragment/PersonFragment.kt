/*
 * Converts a GraphQL fragment of a person's contact details to and from Apollo's response reader
 * and writer. PersonFragment holds scalar strings plus three nullable lists of the nested
 * SocialNetwork, PhoneNumber and Address types, and each type has its own RESPONSE_FIELDS array.
 * Each type's invoke reads a value by indexing that array, and its marshaller writes the value
 * back using the same indices. Reading and writing both recurse the same way: the parent handles
 * each list and hands every element to the nested type's invoke or marshaller. FRAGMENT_DEFINITION
 * is the query text that the field arrays and aliases must stay consistent with.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum

/**
 * __typename is the only non-null property. Its default is used only when a caller builds the
 * object by hand, because invoke always passes the value it read.
 */
data class PersonFragment(
  val __typename: String = "Core_PersonInterface",
  val email: String?,
  val logoUrl: String?,
  val logoThumbnail: String?,
  val websiteUrl: String?,
  val organization: String?,
  val socialNetworks: List<SocialNetwork?>?,
  val phoneNumbers: List<PhoneNumber?>?,
  val addresses: List<Address?>?
) {
  /**
   * The returned marshaller is a lambda that runs only when the writer invokes it. It writes every
   * property at the same RESPONSE_FIELDS index that invoke reads it from, so reordering one side
   * without the other would pair values with the wrong keys.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PersonFragment.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@PersonFragment.email)
      writer.writeString(RESPONSE_FIELDS[2], this@PersonFragment.logoUrl)
      writer.writeString(RESPONSE_FIELDS[3], this@PersonFragment.logoThumbnail)
      writer.writeString(RESPONSE_FIELDS[4], this@PersonFragment.websiteUrl)
      writer.writeString(RESPONSE_FIELDS[5], this@PersonFragment.organization)
      // A null list skips the item loop entirely. A null element inside a non-null list is passed
      // to writeObject as null through the safe call, so list positions are preserved.
      writer.writeList(RESPONSE_FIELDS[6], this@PersonFragment.socialNetworks) { list, listItemWriter ->
        if (list != null) {
          for (element in list) {
            listItemWriter.writeObject(element?.marshaller())
          }
        }
      }
      writer.writeList(RESPONSE_FIELDS[7], this@PersonFragment.phoneNumbers) { list, listItemWriter ->
        if (list != null) {
          for (element in list) {
            listItemWriter.writeObject(element?.marshaller())
          }
        }
      }
      writer.writeList(RESPONSE_FIELDS[8], this@PersonFragment.addresses) { list, listItemWriter ->
        if (list != null) {
          for (element in list) {
            listItemWriter.writeObject(element?.marshaller())
          }
        }
      }
    }
  }

  companion object {
    /**
     * The first argument is the key in the response, the second is the server field, then
     * arguments and an optional flag. For example, index 3 stores the response key "logoThumbnail"
     * but queries logoUrl with size SMALL, while index 2 queries the same field with ORIGINAL. The
     * alias is what lets one field be fetched twice with different arguments. Only __typename is
     * marked non-optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("email", "email", null, true, null),
      ResponseField.forString("logoUrl", "logoUrl", mapOf("size" to "ORIGINAL"), true, null),
      ResponseField.forString("logoThumbnail", "logoUrl", mapOf("size" to "SMALL"), true, null),
      ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
      ResponseField.forString("organization", "organization", null, true, null),
      ResponseField.forList("socialNetworks", "socialNetworks", null, true, null),
      ResponseField.forList("phoneNumbers", "phoneNumbers", null, true, null),
      ResponseField.forList("addresses", "addresses", null, true, null)
    )

    /**
     * The aliases here have to match the response names in the RESPONSE_FIELDS arrays. These are
     * logoThumbnail, "value: profile" and "postCode: zipCode", and the readers look up the alias
     * rather than the server field name.
     */
    val FRAGMENT_DEFINITION: String = "fragment PersonFragment on Core_PersonInterface {\n" +
      "  __typename\n" +
      "  email\n" +
      "  logoUrl(size: ORIGINAL)\n" +
      "  logoThumbnail: logoUrl(size: SMALL)\n" +
      "  websiteUrl\n" +
      "  organization\n" +
      "  socialNetworks {\n" +
      "    __typename\n" +
      "    type\n" +
      "    value: profile\n" +
      "  }\n" +
      "  phoneNumbers {\n" +
      "    __typename\n" +
      "    type\n" +
      "    number\n" +
      "    countryCode\n" +
      "    formattedNumber\n" +
      "  }\n" +
      "  addresses {\n" +
      "    __typename\n" +
      "    street\n" +
      "    city\n" +
      "    postCode: zipCode\n" +
      "    country\n" +
      "    state\n" +
      "  }\n" +
      "}"

    /**
     * Wraps invoke so it can be used with Apollo calls that take a ResponseFieldMapper instead of
     * a reader function.
     */
    fun Mapper(): ResponseFieldMapper<PersonFragment> = ResponseFieldMapper { responseReader ->
        return@ResponseFieldMapper invoke(responseReader)
    }

    operator fun invoke(reader: ResponseReader): PersonFragment {
      // The !! throws a NullPointerException if the response carries no __typename. This matches
      // the field's non-optional flag, while every other field may come back null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val email = reader.readString(RESPONSE_FIELDS[1])
      val logoUrl = reader.readString(RESPONSE_FIELDS[2])
      val logoThumbnail = reader.readString(RESPONSE_FIELDS[3])
      val websiteUrl = reader.readString(RESPONSE_FIELDS[4])
      val organization = reader.readString(RESPONSE_FIELDS[5])
      // Each list element is parsed by the nested type's invoke through readObject. The inner
      // lambda parameter shadows the outer reader, so the nested invoke reads from the element's
      // own reader.
      val socialNetworks = reader.readList(RESPONSE_FIELDS[6]) { listReader ->
          listReader.readObject { reader -> SocialNetwork.invoke(reader) }
      }
      val phoneNumbers = reader.readList(RESPONSE_FIELDS[7]) { listReader ->
          listReader.readObject { reader -> PhoneNumber.invoke(reader) }
      }
      val addresses = reader.readList(RESPONSE_FIELDS[8]) { listReader ->
          listReader.readObject { reader -> Address.invoke(reader) }
      }
      // The arguments are positional and must follow the constructor order, which matches the
      // RESPONSE_FIELDS order.
      return PersonFragment(__typename, email, logoUrl, logoThumbnail, websiteUrl, organization, socialNetworks, phoneNumbers, addresses)
    }
  }

  /**
   * The value property is filled from the server field profile, through the alias in
   * FRAGMENT_DEFINITION and RESPONSE_FIELDS.
   */
  data class SocialNetwork(
    val __typename: String = "Core_SocialNetwork",
    val type: Core_SocialNetworkEnum?,

    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SocialNetwork.__typename)
        // Enums travel as their rawValue string. A null type writes null, and invoke reverses this
        // conversion.
        writer.writeString(RESPONSE_FIELDS[1], this@SocialNetwork.type?.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], this@SocialNetwork.value)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forString("value", "profile", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper { responseReader ->
          return@ResponseFieldMapper invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): SocialNetwork {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The raw string is converted only when it is present. A missing type therefore stays null
        // without calling safeValueOf.
        val type = reader.readString(RESPONSE_FIELDS[1])?.let { Core_SocialNetworkEnum.safeValueOf(it) }
        val value = reader.readString(RESPONSE_FIELDS[2])
        return SocialNetwork(__typename, type, value)
      }
    }
  }

  /**
   * countryCode is the only integer in the fragment. The other PhoneNumber values, including
   * number and formattedNumber, stay strings.
   */
  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val type: Core_PhoneNumberEnum?,
    val number: String?,
    val countryCode: Int?,
    val formattedNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PhoneNumber.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@PhoneNumber.type?.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], this@PhoneNumber.number)
        // writeInt is paired with readInt and ResponseField.forInt at index 3. Changing the
        // property type means changing all three together.
        writer.writeInt(RESPONSE_FIELDS[3], this@PhoneNumber.countryCode)
        writer.writeString(RESPONSE_FIELDS[4], this@PhoneNumber.formattedNumber)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forString("number", "number", null, true, null),
        ResponseField.forInt("countryCode", "countryCode", null, true, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<PhoneNumber> = ResponseFieldMapper { responseReader ->
          return@ResponseFieldMapper invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): PhoneNumber {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same null-guarded enum conversion as SocialNetwork, here using Core_PhoneNumberEnum.
        val type = reader.readString(RESPONSE_FIELDS[1])?.let { Core_PhoneNumberEnum.safeValueOf(it) }
        val number = reader.readString(RESPONSE_FIELDS[2])
        val countryCode = reader.readInt(RESPONSE_FIELDS[3])
        val formattedNumber = reader.readString(RESPONSE_FIELDS[4])
        return PhoneNumber(__typename, type, number, countryCode, formattedNumber)
      }
    }
  }

  /**
   * The postCode property holds the server's zipCode field, renamed by the alias in the query.
   */
  data class Address(
    val __typename: String = "Core_Address",
    val street: String?,
    val city: String?,
    val postCode: String?,
    val country: String?,
    val state: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Address.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Address.street)
        writer.writeString(RESPONSE_FIELDS[2], this@Address.city)
        writer.writeString(RESPONSE_FIELDS[3], this@Address.postCode)
        writer.writeString(RESPONSE_FIELDS[4], this@Address.country)
        writer.writeString(RESPONSE_FIELDS[5], this@Address.state)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("street", "street", null, true, null),
        ResponseField.forString("city", "city", null, true, null),
        ResponseField.forString("postCode", "zipCode", null, true, null),
        ResponseField.forString("country", "country", null, true, null),
        ResponseField.forString("state", "state", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { responseReader ->
          return@ResponseFieldMapper invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Address {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val street = reader.readString(RESPONSE_FIELDS[1])
        val city = reader.readString(RESPONSE_FIELDS[2])
        val postCode = reader.readString(RESPONSE_FIELDS[3])
        val country = reader.readString(RESPONSE_FIELDS[4])
        val state = reader.readString(RESPONSE_FIELDS[5])
        // The arguments are positional, so they follow the constructor order street, city,
        // postCode, country, state, which also matches indices 1 to 5.
        return Address(__typename, street, city, postCode, country, state)
      }
    }
  }
}
