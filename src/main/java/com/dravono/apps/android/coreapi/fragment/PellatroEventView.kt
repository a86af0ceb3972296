/*
 * Holds one Core_EventPellatroView fragment result as a three-field data class. invoke reads it
 * from a ResponseReader, Mapper wraps invoke for Apollo, and marshaller writes the same fields
 * back. All three go through RESPONSE_FIELDS by index.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Pellatro variant of the event map view; venueId is required and name may be null.
 */
data class PellatroEventView(
  val __typename: String = "Core_EventPellatroView",
  val venueId: String,
  val name: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // venueId is declared as an ID custom type, which is why the entry is cast to CustomTypeField.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, venueId)
    writer.writeString(RESPONSE_FIELDS[2], name)
  }
  companion object {
    /**
     * marshaller and invoke both use positions 0 to 2 here, so reordering entries would pair
     * values with the wrong fields.
     */
    private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(ResponseField.forString("__typename","__typename",
        null,false,null),ResponseField.forCustomType("venueId","venueId",null,false,CustomType.ID,
        null),ResponseField.forString("name","name",null,true,null))

    val FRAGMENT_DEFINITION: String = "fragment PellatroEventView on Core_EventPellatroView {\n  __typename\n  venueId\n  name\n}"

    fun Mapper(): ResponseFieldMapper<PellatroEventView> = ResponseFieldMapper { invoke(it) }

    /**
     * The !! on __typename and venueId throws if either is null, and name may be null.
     */
    operator fun invoke(reader: ResponseReader): PellatroEventView = PellatroEventView(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readString(RESPONSE_FIELDS[2]))
  }
}
