/*
 * Represents the Address fragment on Core_Address as a typed object. invoke reads its eight fields
 * from a response reader, and marshaller writes them back in the same order. RESPONSE_FIELDS is
 * indexed positionally by both, and FRAGMENT_DEFINITION holds the same selection as GraphQL text,
 * so the three must stay in step.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_AddressEnum

/**
 * The Core_Address fields in the order the fragment selects them; every field but __typename may
 * be null.
 */
data class Address(
  val __typename: String = "Core_Address",
  val street: String?,
  val city: String?,
  val type: Core_AddressEnum?,
  val zipCode: String?,
  val state: String?,
  val country: String?,
  val place: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], street)
      writer.writeString(RESPONSE_FIELDS[2], city)
      // The enum is written as its rawValue string, the same form that invoke reads back.
      writer.writeString(RESPONSE_FIELDS[3], type?.rawValue)
      writer.writeString(RESPONSE_FIELDS[4], zipCode)
      writer.writeString(RESPONSE_FIELDS[5], state)
      writer.writeString(RESPONSE_FIELDS[6], country)
      writer.writeString(RESPONSE_FIELDS[7], place)
    }

  companion object {
    /**
     * The type entry is declared as an enum field, but the value travels as a string in both
     * directions. Index order must follow FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("street", "street", null, true, null),
        ResponseField.forString("city", "city", null, true, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forString("zipCode", "zipCode", null, true, null),
        ResponseField.forString("state", "state", null, true, null),
        ResponseField.forString("country", "country", null, true, null),
        ResponseField.forString("place", "place", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        fragment Address on Core_Address {
          __typename
          street
          city
          type
          zipCode
          state
          country
          place
        }
        """.trimIndent()

    /**
     * Wraps invoke for callers that need a ResponseFieldMapper rather than the operator function.
     */
    fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper.invoke { reader ->
        Address.invoke(reader)
        }

    /**
     * Only __typename is forced non-null through !!. A null type stays null, while a present type
     * string is handed to Core_AddressEnum.safeValueOf.
     */
    operator fun invoke(reader: ResponseReader): Address = reader.run {
      Address(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        street = readString(RESPONSE_FIELDS[1]),
        city = readString(RESPONSE_FIELDS[2]),
        type = readString(RESPONSE_FIELDS[3])?.let { Core_AddressEnum.safeValueOf(it) },
        zipCode = readString(RESPONSE_FIELDS[4]),
        state = readString(RESPONSE_FIELDS[5]),
        country = readString(RESPONSE_FIELDS[6]),
        place = readString(RESPONSE_FIELDS[7])
      )
    }
  }
}
