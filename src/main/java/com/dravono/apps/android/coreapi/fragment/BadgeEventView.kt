/*
 * Converts a Core_EventBadgeView GraphQL fragment between an Apollo response and a Kotlin value,
 * and writes it back. invoke reads three fields from a ResponseReader by their index in
 * RESPONSE_FIELDS, and Mapper passes invoke to Apollo. marshaller writes the same indices, so the
 * array order ties reading and writing together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_BadgeTypeEnum
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BadgeEventView(
    val __typename: String = "Core_EventBadgeView",
    val badgeUrl: String,
    val badgeType: Core_BadgeTypeEnum
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], badgeUrl)
        writer.writeString(RESPONSE_FIELDS[2], badgeType.rawValue)
    }

    companion object {
        /**
         * Each entry's false flag marks the field non-optional. Index 2 is declared as an enum
         * field, but both paths read and write it as a string.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString(
                "__typename",
                "__typename", null, false, null
            ),
            ResponseField.forString(
                "badgeUrl",
                "badgeUrl", null, false, null
            ),
            ResponseField.forEnum(
                "badgeType",
                "badgeType", null, false, null
            )
        )

        val FRAGMENT_DEFINITION: String = """fragment BadgeEventView on Core_EventBadgeView {
  __typename
  badgeUrl
  badgeType
}"""

        operator fun invoke(reader: ResponseReader): BadgeEventView {
            // If a required field comes back null, the !! throws rather than building an object
            // with null in a non-null slot.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val badgeUrl = reader.readString(RESPONSE_FIELDS[1])!!
            // badgeType arrives as a raw string and becomes the enum only when the object is
            // built.
            val badgeType = reader.readString(RESPONSE_FIELDS[2])!!
            return BadgeEventView(
                __typename = __typename,
                badgeUrl = badgeUrl,
                badgeType = badgeType.let { Core_BadgeTypeEnum.safeValueOf(it) }
            )
        }

        fun Mapper(): ResponseFieldMapper<BadgeEventView> = ResponseFieldMapper { reader -> invoke(reader) }
    }
}
