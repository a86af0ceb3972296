package com.dravono.apps.android.coreapi

import c3.m_2
import c3.o
import c3.q_2
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.n_2
import preconditions.p_2

class EventPersonQuery(
    _id: Id
) : o<EventPersonQuery.Data, EventPersonQuery.Data, m_2.c_2> {

    data class AttendeeOnPlanning(
        val __typename: String = "Core_Planning",
        val fragments: Fragments
    ) {
        data class Fragments(
            val programBasicInfo: ProgramBasicInfo
        ) {
            fun marshaller(): n_2 {
                return object: n_2 {
                    override fun marshal(writer: p_2) {
                        // Writes the fragment's fields inline into the current object, keeping the
                        // parent's field set flat as the reader expects.
                        writer.a(programBasicInfo.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                    q_2.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: e3.o): Fragments {
                    return Fragments(
                        programBasicInfo = reader.b(RESPONSE_FIELDS[0]) { reader ->
                            ProgramBasicInfo(
                                reader
                            )
                        }!!
                    )
                }

                fun Mapper(): e3.m_2<Fragments> = e3.m_2 { reader ->
                    Fragments(reader)
                }
            }
        }

        fun marshaller(): n_2 {
            return object: n_2 {
                override fun marshal(writer: p_2) {
                    writer.e(RESPONSE_FIELDS[0], __typename)
                    // Fragment fields are written after __typename into the same writer, with no
                    // nested object, mirroring how invoke reads them.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: e3.o): AttendeeOnPlanning {
                return AttendeeOnPlanning(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): e3.m_2<AttendeeOnPlanning> = e3.m_2 { reader ->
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
        fun marshaller(): n_2 {
            return object: n_2 {
                override fun marshal(writer: p_2) {
                    writer.e(RESPONSE_FIELDS[0], __typename)
                    writer.e(RESPONSE_FIELDS[1], vcardUrl)
                    // connectedAt is a custom scalar, so it needs the cast to the custom-type
                    // field to be written through the CORE_DATETIME adapter; the other fields use
                    // plain entries.
                    writer.h(RESPONSE_FIELDS[2] as q_2.d_2, connectedAt)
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
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.i("vcardUrl", "vcardUrl", null, false, null),
                q_2.b("connectedAt", "connectedAt", null,false, CustomType.CORE_DATETIME, null),
                q_2.a("isScanned", "isScanned", null, false, null),
                q_2.i("note", "note", null, false, null),
                q_2.c("rating", "rating", null, true, null),
                q_2.g("tags", "tags", null, false, null),
                q_2.h("connectedAtEvent", "connectedAtEvent", null, true, null)
            )

            operator fun invoke(reader: e3.o): ConnectionInfo {
                return ConnectionInfo(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    vcardUrl = reader.c(RESPONSE_FIELDS[1])!!,
                    connectedAt = reader.j<String>(RESPONSE_FIELDS[2] as q_2.d_2)!!,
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

            fun Mapper(): e3.m_2<ConnectionInfo> = e3.m_2 { reader ->
                ConnectionInfo(reader)
            }
        }
    }
}
