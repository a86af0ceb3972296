/*
 * Converts a GraphQL sponsor fragment between response data and a Kotlin value. The companion's
 * RESPONSE_FIELDS array lists the five fields in a fixed order. invoke reads them by index to
 * build a Sponsor, and marshaller writes them back at the same indices. The array order, the
 * fragment text and both methods must therefore change together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_SponsorModeEnum
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class Sponsor (
  val __typename: String = "Core_SponsorInterface",
  val id: String?,
  val name: String,
  val logoUrl: String,
  val mode: Core_SponsorModeEnum
) {
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], this@Sponsor.__typename)
      // The id field is a custom-typed scalar, so it is cast to ResponseField.CustomTypeField for the writer; its value
      // may be null.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Sponsor.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Sponsor.name)
      writer.writeString(RESPONSE_FIELDS[3], this@Sponsor.logoUrl)
      // The enum is sent as its raw string, which is the form invoke reads back through
      // safeValueOf.
      writer.writeString(RESPONSE_FIELDS[4], this@Sponsor.mode.rawValue)
    }
  }
  companion object {
    /**
     * The query aliases the server field _id as id, which matches RESPONSE_FIELDS[1] pairing
     * response name "id" with field name "_id".
     */
    val FRAGMENT_DEFINITION: String = "fragment Sponsor on Core_SponsorInterface {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  name\n" +
        "  logoUrl\n" +
        "  mode\n" +
        "}"

    /**
     * Each entry holds the response name, the field name, null arguments, an optional flag and
     * null conditions. Only id is marked optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null
    )!!,ResponseField.forCustomType(
        "id",
        "_id",
        null,
        true,
        CustomType.ID,
        null
    )!!,ResponseField.forString(
        "name",
        "name",
        null,
        false,
        null
    )!!,ResponseField.forString(
        "logoUrl",
        "logoUrl",
        null,
        false,
        null
    )!!,ResponseField.forEnum(
        "mode",
        "mode",
        null,
        false,
        null
    )!!)
    operator fun invoke(reader: ResponseReader): Sponsor = reader.run {
      // Non-optional fields are forced with !!, so a null __typename, name, logoUrl or mode throws
      // instead of producing a partial Sponsor.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      val logoUrl = reader.readString(RESPONSE_FIELDS[3])!!
      val mode = Core_SponsorModeEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!)
      Sponsor(
          __typename = __typename,
          id = id,
          name = name,
          logoUrl = logoUrl,
          mode = mode
      )
    }

    /**
     * Gives Apollo a mapper object that delegates to invoke.
     */
    fun Mapper(): ResponseFieldMapper<Sponsor> = object : ResponseFieldMapper<Sponsor> {
      override fun map(responseReader: ResponseReader): Sponsor = invoke(responseReader)
    }
  }
}
