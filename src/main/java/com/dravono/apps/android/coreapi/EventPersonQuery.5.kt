package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class EventPersonQuery(
    _id: Id
) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {

    data class AttendeeOnPlanning(
        val __typename: String = "Core_Planning",
        val fragments: Fragments
    ) {
        data class Fragments(
            val programBasicInfo: ProgramBasicInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object: ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // Writes the fragment's fields inline into the current object, keeping the
                        // parent's field set flat as the reader expects.
                        writer.a(programBasicInfo.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        programBasicInfo = reader.b(RESPONSE_FIELDS[0]) { reader ->
                            ProgramBasicInfo(
                                reader
                            )
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    Fragments(reader)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.e(RESPONSE_FIELDS[0], __typename)
                    // Fragment fields are written after __typename into the same writer, with no
                    // nested object, mirroring how invoke reads them.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AttendeeOnPlanning {
                return AttendeeOnPlanning(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<AttendeeOnPlanning> = ResponseFieldMapper { reader ->
                AttendeeOnPlanning(reader)
            }
        }
    }

    data class ConnectionInfo(
        val __typename: String = "Core_ConnectionInfo",
        val vcardUrl: String,
        val connectedAt: String,
        val isScanned: Boolean,
        val note: String,
        val rating: Double?,
        val tags: List<Tag>,
        val connectedAtEvent: ConnectedAtEvent?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.e(RESPONSE_FIELDS[0], __typename)
                    writer.e(RESPONSE_FIELDS[1], vcardUrl)
                    // connectedAt is a custom scalar, so it needs the cast to the custom-type
                    // field to be written through the CORE_DATETIME adapter; the other fields use
                    // plain entries.
                    writer.h(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, connectedAt)
                    writer.g(RESPONSE_FIELDS[3], isScanned)
                    writer.e(RESPONSE_FIELDS[4], note)
                    writer.f(RESPONSE_FIELDS[5], rating)
                    // The index order here must match RESPONSE_FIELDS and the reading order in
                    // invoke, since fields are looked up by position.
                    writer.c(
                        RESPONSE_FIELDS[6],
                        tags
                    ) { value, listItemWriter ->
                        value?.forEach { item ->
                            listItemWriter.a(item.marshaller())
                        }
                    }
                    // A null connectedAtEvent is written as null, as its field entry is declared
                    // nullable.
                    writer.b(RESPONSE_FIELDS[7], connectedAtEvent?.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("vcardUrl", "vcardUrl", null, false, null),
                ResponseField.forCustomType("connectedAt", "connectedAt", null,false, CustomType.CORE_DATETIME, null),
                ResponseField.forBoolean("isScanned", "isScanned", null, false, null),
                ResponseField.forString("note", "note", null, false, null),
                ResponseField.forDouble("rating", "rating", null, true, null),
                ResponseField.forList("tags", "tags", null, false, null),
                ResponseField.forObject("connectedAtEvent", "connectedAtEvent", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ConnectionInfo {
                return ConnectionInfo(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    vcardUrl = reader.c(RESPONSE_FIELDS[1])!!,
                    connectedAt = reader.j<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                    isScanned = reader.g(RESPONSE_FIELDS[3])!!,
                    note = reader.c(RESPONSE_FIELDS[4])!!,
                    rating = reader.f(RESPONSE_FIELDS[5]),
                    tags = reader.e(
                        RESPONSE_FIELDS[6]
                    ) { reader ->
                        reader.b<Tag> { reader ->
                            Tag(reader)
                        }
                    }!!.map { it!! },
                    connectedAtEvent = reader.d(RESPONSE_FIELDS[7]) { reader ->
                        ConnectedAtEvent(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<ConnectionInfo> = ResponseFieldMapper { reader ->
                ConnectionInfo(reader)
            }
        }
    }
}
