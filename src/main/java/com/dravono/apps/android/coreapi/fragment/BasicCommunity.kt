/*
 * Converts a Core_Community GraphQL fragment from an Apollo ResponseReader into an immutable data
 * class, and back through a ResponseFieldMarshaller. invoke reads seven fields by their index in
 * RESPONSE_FIELDS, and Mapper hands invoke to Apollo. marshaller writes the same indices, so the
 * array, the reader and the writer must stay in the same order. Four text fields may be null,
 * while __typename, id and name must be present.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BasicCommunity(
    val __typename: String = "Core_Community",
    val bannerImageUrl: String?,
    val description: String?,
    val logoUrl: String?,
    val title: String?,
    val id: String,
    val name: String
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], bannerImageUrl)
        writer.writeString(RESPONSE_FIELDS[2], description)
        writer.writeString(RESPONSE_FIELDS[3], logoUrl)
        writer.writeString(RESPONSE_FIELDS[4], title)
        // The cast is needed because the array is typed as plain ResponseField, while writeCustom
        // takes a CustomTypeField so it can encode id through the CustomType.ID mapping.
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[6], name)
    }

    companion object {
        /**
         * The fourth argument of each entry is the optional flag: true for the four nullable
         * strings and false for the three required fields.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString(
                "__typename",
                "__typename", null, false, null
            ),
            ResponseField.forString(
                "bannerImageUrl",
                "bannerImageUrl", null, true, null
            ),
            ResponseField.forString(
                "description",
                "description", null, true, null
            ),
            ResponseField.forString(
                "logoUrl",
                "logoUrl", null, true, null
            ),
            ResponseField.forString(
                "title",
                "title", null, true, null
            ),
            ResponseField.forCustomType(
                "id",
                "id", null, false, CustomType.ID, null
            ),
            ResponseField.forString(
                "name",
                "name", null, false, null
            )
        )

        /**
         * The selections here match RESPONSE_FIELDS one to one. Adding a field means changing
         * both, along with the reader and the writer.
         */
        val FRAGMENT_DEFINITION: String = """fragment BasicCommunity on Core_Community {
  __typename
  bannerImageUrl
  description
  logoUrl
  title
  id
  name
}"""

        operator fun invoke(reader: ResponseReader): BasicCommunity {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // These four optional reads keep null as null, matching the nullable constructor
            // parameters.
            val bannerImageUrl = reader.readString(RESPONSE_FIELDS[1])
            val description = reader.readString(RESPONSE_FIELDS[2])
            val logoUrl = reader.readString(RESPONSE_FIELDS[3])
            val title = reader.readString(RESPONSE_FIELDS[4])
            // id is read through the custom-type path for CustomType.ID and typed as String here.
            // A null value throws at the !!.
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
            val name = reader.readString(RESPONSE_FIELDS[6])!!
            return BasicCommunity(
                __typename = __typename,
                bannerImageUrl = bannerImageUrl,
                description = description,
                logoUrl = logoUrl,
                title = title,
                id = id,
                name = name
            )
        }

        fun Mapper(): ResponseFieldMapper<BasicCommunity> = ResponseFieldMapper { reader -> invoke(reader) }
    }
}
