/*
 * Holds one Core_EventMapsView fragment result and converts it to and from Apollo's response
 * format. invoke reads the six fields from a ResponseReader, Mapper hands invoke to Apollo as its
 * parser, and marshaller writes the same fields back in the same order. FRAGMENT_DEFINITION is the
 * fragment text, and it selects the fields that RESPONSE_FIELDS describes.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_MapsProviderEnum
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class MapsEventView(
  val __typename: String = "Core_EventMapsView",
  val id: String,
  val mapsApiKey: String?,
  val mapsVenueId: String?,
  val mapsProvider: Core_MapsProviderEnum?,
  val name: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The id is an ID custom type, so it is written through writeCustom rather than as a plain
    // string.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], mapsApiKey)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, mapsVenueId)
    // The enum is written as its rawValue string, and a null provider writes null. invoke maps
    // that string back with safeValueOf.
    writer.writeString(RESPONSE_FIELDS[4], mapsProvider?.rawValue)
    writer.writeString(RESPONSE_FIELDS[5], name)
  }
  companion object {
    /**
     * Order must match the writes in marshaller and the reads in invoke, which index this array by
     * position. The id and mapsVenueId entries are ID custom types, hence the ResponseField.CustomTypeField casts.
     */
    private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(ResponseField.forString("__typename","__typename",
        null,false,null),ResponseField.forCustomType("id","id",null,false,CustomType.ID,null),
        ResponseField.forString("mapsApiKey","mapsApiKey",null,true,null),ResponseField.forCustomType("mapsVenueId","mapsVenueId",
        null,true,CustomType.ID,null),ResponseField.forEnum("mapsProvider","mapsProvider",null,true,null),
        ResponseField.forString("name","name",null,true,null))

    /**
     * The fields listed here match RESPONSE_FIELDS one for one, in the same order.
     */
    val FRAGMENT_DEFINITION: String = "fragment MapsEventView on Core_EventMapsView {\n  __typename\n  id\n  mapsApiKey\n  mapsVenueId\n  mapsProvider\n  name\n}"

    /**
     * Builds a mapper that parses each reader by calling invoke.
     */
    fun Mapper(): ResponseFieldMapper<MapsEventView> = ResponseFieldMapper { invoke(it) }

    /**
     * __typename and id are asserted with !!, so a null for either throws NullPointerException,
     * while the other four pass null through unchanged.
     */
    operator fun invoke(reader: ResponseReader): MapsEventView = MapsEventView(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readString(RESPONSE_FIELDS[2]), reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField), reader.readString(RESPONSE_FIELDS[4])?.let { Core_MapsProviderEnum.safeValueOf(it) }, reader.readString(RESPONSE_FIELDS[5]))
  }
}
