/*
 * Turns an exhibitor selection from a GraphQL response into immutable Kotlin values and writes
 * those values back out through Apollo's reader and marshaller interfaces. Each class keeps a
 * private RESPONSE_FIELDS array in its companion. Its invoke reads fields from a ResponseReader by
 * array index, and its marshaller writes the same indexes, so both must stay aligned with the
 * array and with FRAGMENT_DEFINITION. Reading goes from the exhibitor down into the nested event
 * and groupBy objects, and the event reads its EventBasicInfo fragment from its own reader scope.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Required response fields are non-null properties and optional ones are nullable, matching the
 * optional flag on each RESPONSE_FIELDS entry. The __typename default applies only when an
 * instance is built directly, because invoke always passes the value it read.
 */
data class BasicExhibitorInfo(
    val __typename: String = "Core_Exhibitor",
    val id: String,
    val name: String,
    val description: String?,
    val logoUrl: String?,
    val booth: String?,
    val type: String?,
    val event: Event,
    val isBookmarked: Boolean?,
    val groupBy: GroupBy?
) {
    /**
     * Writes every field at the same index that invoke reads it from, so a reordered
     * RESPONSE_FIELDS array changes reading and writing together.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because the array is typed as plain ResponseField, and index 1 is
            // the entry built with forCustomType.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], description)
            writer.writeString(RESPONSE_FIELDS[4], logoUrl)
            writer.writeString(RESPONSE_FIELDS[5], booth)
            writer.writeString(RESPONSE_FIELDS[6], type)
            // Delegates to Event's marshaller, which writes the event's __typename and then its
            // fragment.
            writer.writeObject(RESPONSE_FIELDS[7], event.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[8], isBookmarked)
            // When groupBy is null, a null marshaller is passed, so the optional field is written
            // as null.
            writer.writeObject(RESPONSE_FIELDS[9], groupBy?.marshaller())
        }
    }

    /**
     * Holds the event's __typename together with the EventBasicInfo fragment spread into the same
     * event object.
     */
    data class Event(
        val __typename: String = "Core_Event",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields go into the same writer rather than into a child object, which
                // mirrors how invoke reads them from the event's reader.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Fragments spread into the event selection.
         */
        data class Fragments(
            val eventBasicInfo: EventBasicInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(eventBasicInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws NullPointerException if the reader yields no EventBasicInfo,
                    // so every event is expected to carry that fragment.
                    val eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
                        EventBasicInfo.invoke(reader)
                    }!!
                    return Fragments(
                        eventBasicInfo = eventBasicInfo
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader ->
                        Fragments.invoke(responseReader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Event {
                // Reads __typename first. Fragments then reads from the same reader, so both come
                // from one event object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Event(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Event> {
                return ResponseFieldMapper { responseReader ->
                    Event.invoke(responseReader)
                }
            }
        }
    }

    data class GroupBy(
        val __typename: String = "Core_GroupByField",
        val name: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): GroupBy {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Both groupBy fields are required, and a null from the reader throws at the !!.
                val name = reader.readString(RESPONSE_FIELDS[1])!!
                return GroupBy(
                    __typename = __typename,
                    name = name
                )
            }

            fun Mapper(): ResponseFieldMapper<GroupBy> {
                return ResponseFieldMapper { responseReader ->
                    GroupBy.invoke(responseReader)
                }
            }
        }
    }

    companion object {
        /**
         * Each entry gives the response name and then the schema field name. For example, "id" is
         * read from the schema's "_id". The fourth argument marks a field optional, and only those
         * fields are read without !!.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forString("logoUrl", "logoUrl", null, true, null),
            ResponseField.forString("booth", "booth", null, true, null),
            ResponseField.forString("type", "type", null, true, null),
            ResponseField.forObject("event", "event", null, false, null),
            ResponseField.forBoolean("isBookmarked", "isBookmarked", null, true, null),
            ResponseField.forObject("groupBy", "groupBy", null, true, null)
        )

        /**
         * trimMargin strips everything up to and including each leading "|". The text mirrors
         * RESPONSE_FIELDS, including the id: _id alias and the EventBasicInfo spread inside event.
         */
        val FRAGMENT_DEFINITION: String = """
        |fragment BasicExhibitorInfo on Core_Exhibitor {
        |  __typename
        |  id: _id
        |  name
        |  description
        |  logoUrl
        |  booth
        |  type
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  isBookmarked
        |  groupBy {
        |    __typename
        |    name
        |  }
        |}
        """.trimMargin()

        operator fun invoke(reader: ResponseReader): BasicExhibitorInfo {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // Reads the aliased _id as CustomType.ID, typed here as String. A missing id throws at
            // the !!.
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val name = reader.readString(RESPONSE_FIELDS[2])!!
            // The optional strings are read without !!, so a null in the response stays null in
            // the object.
            val description = reader.readString(RESPONSE_FIELDS[3])
            val logoUrl = reader.readString(RESPONSE_FIELDS[4])
            val booth = reader.readString(RESPONSE_FIELDS[5])
            val type = reader.readString(RESPONSE_FIELDS[6])
            // The event is required: Event.invoke parses it from a nested reader, and a null event
            // throws at the !!.
            val event = reader.readObject<Event>(RESPONSE_FIELDS[7]) { reader ->
                Event.invoke(reader)
            }!!
            val isBookmarked = reader.readBoolean(RESPONSE_FIELDS[8])
            // The groupBy is optional, so a missing or null object leaves the property null
            // instead of throwing.
            val groupBy = reader.readObject<GroupBy>(RESPONSE_FIELDS[9]) { reader ->
                GroupBy.invoke(reader)
            }
            return BasicExhibitorInfo(
                __typename = __typename,
                id = id,
                name = name,
                description = description,
                logoUrl = logoUrl,
                booth = booth,
                type = type,
                event = event,
                isBookmarked = isBookmarked,
                groupBy = groupBy
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper for callers that take a mapper instead of calling
         * invoke directly.
         */
        fun Mapper(): ResponseFieldMapper<BasicExhibitorInfo> {
            return ResponseFieldMapper { responseReader ->
                BasicExhibitorInfo.invoke(responseReader)
            }
        }
    }
}
