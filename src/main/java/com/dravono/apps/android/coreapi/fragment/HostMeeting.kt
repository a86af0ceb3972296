/*
 * Converts a host meeting between an Apollo GraphQL response and Kotlin values. The companion
 * reader builds a HostMeeting from a ResponseReader, and marshaller writes the same fields back
 * out. Both sides index into one RESPONSE_FIELDS array, so the positions in that array tie reading
 * and writing together. The nested Booking reads its own __typename and then hands the same reader
 * to Fragments, which fills two optional fragment views, UserMeetingBooking and
 * ExhibitorMeetingBooking. FRAGMENT_DEFINITION holds the GraphQL text that requests these fields.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class HostMeeting(
    val __typename: String = "Core_HostMeeting",
    val id: String,
    val starts: String,
    val ends: String,
    val isAvailable: Boolean,
    @Deprecated(message = "no more booking")
    val booking: Booking?
) {
    /**
     * Writes the fields in RESPONSE_FIELDS order. id, starts and ends go through the custom-type
     * path, so the scalar adapters for ID and CORE_DATETIME handle their values.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, starts)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, ends)
        writer.writeBoolean(RESPONSE_FIELDS[4], isAvailable)
        // A null booking passes a null marshaller, and the nullable booking field is written as
        // null.
        writer.writeObject(RESPONSE_FIELDS[5], booking?.marshaller())
    }

    /**
     * The fragment fields of this object are read and written at the same level as its __typename,
     * not as a nested object.
     */
    data class Booking(
        val __typename: String = "Core_MeetingBooking",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Uses the same writer, so the fragment fields land inside this booking object beside
            // __typename.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )
            /**
             * Reads __typename, and the !! throws if it is missing. It then passes this same
             * reader to Fragments, so both fragment views read from the booking object.
             */
            operator fun invoke(reader: ResponseReader): Booking = reader.run {
                Booking(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(this)
                )
            }

            fun Mapper(): ResponseFieldMapper<Booking> = ResponseFieldMapper { reader -> Booking(reader) }
        }
        data class Fragments(
            val userMeetingBooking: UserMeetingBooking?,
            val exhibitorMeetingBooking: ExhibitorMeetingBooking?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(userMeetingBooking?.marshaller())
                writer.writeFragment(exhibitorMeetingBooking?.marshaller())
            }

            companion object {
                /**
                 * Each entry carries a type condition that names one concrete booking type, so
                 * which fragment applies depends on the booking's __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("Core_UserMeetingBooking"))
                        )
                    ),
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorMeetingBooking"))
                        )
                    )
                )
                /**
                 * Each readFragment call is bound to its own type condition. For example, with
                 * __typename Core_UserMeetingBooking only the first condition names that type.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        userMeetingBooking = readFragment(RESPONSE_FIELDS[0]) { reader -> UserMeetingBooking(reader) },
                        exhibitorMeetingBooking = readFragment(RESPONSE_FIELDS[1]) { reader -> ExhibitorMeetingBooking(reader) }
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }
    companion object {
        /**
         * Indexes 0 to 5 match the positions used by the reader and the marshaller. starts and
         * ends pass format ISO8601 as an argument, matching the fragment text. Only booking is
         * optional.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ),
            ResponseField.forCustomType(
                "id",
                "id",
                null,
                false,
                CustomType.ID,
                null
            ),
            ResponseField.forCustomType(
                "starts",
                "starts",
                mapOf("format" to "ISO8601"),
                false,
                CustomType.CORE_DATETIME,
                null
            ),
            ResponseField.forCustomType(
                "ends",
                "ends",
                mapOf("format" to "ISO8601"),
                false,
                CustomType.CORE_DATETIME,
                null
            ),
            ResponseField.forBoolean(
                "isAvailable",
                "isAvailable",
                null,
                false,
                null
            ),
            ResponseField.forObject(
                "booking",
                "booking",
                null,
                true,
                null
            )
        )
        operator fun invoke(reader: ResponseReader): HostMeeting = reader.run {
            // Each !! turns a missing non-null field into a NullPointerException. booking stays
            // null when the response has none.
            HostMeeting(__typename = readString(RESPONSE_FIELDS[0])!!,
                id = readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                starts = readCustomType<kotlin.String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                ends = readCustomType<kotlin.String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                isAvailable = readBoolean(RESPONSE_FIELDS[4])!!,
                booking = readObject<Booking>(RESPONSE_FIELDS[5]) { reader -> Booking(reader) }
            )
        }

        /**
         * Wraps invoke for Apollo APIs that take a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<HostMeeting> = ResponseFieldMapper { reader -> HostMeeting(reader) }
        /**
         * GraphQL text for this fragment. Its spreads refer to the UserMeetingBooking and
         * ExhibitorMeetingBooking fragments, which must be defined in the same document sent to
         * the server.
         */
        val FRAGMENT_DEFINITION: String = """
            fragment HostMeeting on Core_HostMeeting {
              __typename
              id
              starts(format: ISO8601)
              ends(format: ISO8601)
              isAvailable
              booking {
                __typename
                ...UserMeetingBooking
                ...ExhibitorMeetingBooking
              }
            }
            """.trimIndent()
    }
}
