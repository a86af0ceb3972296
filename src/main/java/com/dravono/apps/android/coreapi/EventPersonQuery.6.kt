package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
class EventPersonQuery : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {
    /**
     * Wraps ProgramBasicInfo together with the response's __typename, which defaults to
     * "Core_Planning" when built directly.
     */
    data class SpeakerOnPlanning(
        val __typename: String = "Core_Planning",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            // The fragment writes into the same writer after __typename, so the result is one flat
            // object that holds both.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Adapts invoke to the mapper interface so nested readers can build this type.
             */
            fun Mapper(): ResponseFieldMapper<SpeakerOnPlanning> = ResponseFieldMapper {
                invoke(it)
            }

            operator fun invoke(reader: ResponseReader): SpeakerOnPlanning {
                // A missing __typename throws here rather than falling back to the default in the
                // constructor, which only applies when building an instance by hand.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                // The fragment is parsed from the same reader as __typename, so its fields are
                // read from this same object and not from a nested one.
                val fragments = Fragments.invoke(reader)
                return SpeakerOnPlanning(__typename, fragments)
            }
        }

        data class Fragments(
            val programBasicInfo: ProgramBasicInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.a(programBasicInfo.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    invoke(it)
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes a null fragment result throw, so a SpeakerOnPlanning is only
                    // built when ProgramBasicInfo could be read.
                    val programBasicInfo = reader.b(RESPONSE_FIELDS[0]) { reader ->
                        ProgramBasicInfo.invoke(reader)
                    }!!
                    return Fragments(programBasicInfo)
                }
            }
        }
    }

    /**
     * Wraps Meeting together with __typename, which defaults to "Core_Meeting".
     */
    data class PastMeeting(
        val __typename: String = "Core_Meeting",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<PastMeeting> = ResponseFieldMapper {
                invoke(it)
            }

            operator fun invoke(reader: ResponseReader): PastMeeting {
                // Read before the fragment, mirroring the write order in marshaller() above.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return PastMeeting(__typename, fragments)
            }
        }

        data class Fragments(
            val meeting: Meeting
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.a(meeting.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    invoke(it)
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Throws when Meeting yields null, so every PastMeeting carries a Meeting.
                    val meeting = reader.b(RESPONSE_FIELDS[0]) { reader ->
                        Meeting.invoke(reader)
                    }!!
                    return Fragments(meeting)
                }
            }
        }
    }

    /**
     * Wraps FieldUnion together with __typename, which defaults to "Core_FieldUnion".
     */
    data class Field(
        val __typename: String = "Core_FieldUnion",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper {
                invoke(it)
            }

            operator fun invoke(reader: ResponseReader): Field {
                // A null __typename throws, as in the other wrappers in this query.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Field(__typename, fragments)
            }
        }

        data class Fragments(
            val fieldUnion: FieldUnion
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.a(fieldUnion.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    invoke(it)
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Throws when FieldUnion yields null, so every Field carries a FieldUnion.
                    val fieldUnion = reader.b(RESPONSE_FIELDS[0]) { reader ->
                        FieldUnion.invoke(reader)
                    }!!
                    return Fragments(fieldUnion)
                }
            }
        }
    }
}
