/*
 * Converts the PreRecordedComponent GraphQL fragment between Apollo response readers and writers
 * and an immutable Kotlin data class. The companion's invoke reads the fields in RESPONSE_FIELDS
 * order to build an instance. marshaller writes the same fields back in that same order. The
 * nested video object is built by Video, whose Fragments holder reads the EmbeddedVideoUnion
 * fragment from Video's own reader. FRAGMENT_DEFINITION is the query text that selects these
 * fields.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * availableAt and availableUntil hold CORE_DATETIME values as plain strings, and only
 * availableUntil may be null.
 */
data class PreRecordedComponent(
        val __typename: String = "Core_PreRecordedComponent",
        val availableAt: String,
        val availableUntil: String?,
        val isPublic: Boolean,
        val video: Video
) {
    /**
     * The returned lambda writes nothing until Apollo calls marshal with a writer, and each index
     * must match the entry order of RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds only because index 1 was built with forCustomType, so reordering the
            // array would raise a ClassCastException here.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, availableAt)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, availableUntil)
            writer.writeBoolean(RESPONSE_FIELDS[3], isPublic)
            // The video subtree is written as a nested object by its own marshaller.
            writer.writeObject(RESPONSE_FIELDS[4], video.marshaller())
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("availableAt", "availableAt", null, false, CustomType.CORE_DATETIME, null),
                ResponseField.forCustomType("availableUntil", "availableUntil", null, true, CustomType.CORE_DATETIME, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
                ResponseField.forObject("video", "video", null, false, null)
        )
        val FRAGMENT_DEFINITION: String =
                "fragment PreRecordedComponent on Core_PreRecordedComponent {\n" +
                        "  __typename\n" +
                        "  availableAt\n" +
                        "  availableUntil\n" +
                        "  isPublic\n" +
                        "  video {\n" +
                        "    __typename\n" +
                        "    ...EmbeddedVideoUnion\n" +
                        "  }\n" +
                        "}"

        /**
         * Wraps invoke so the parser can be passed where Apollo expects a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<PreRecordedComponent> = ResponseFieldMapper {
            invoke(it)
        }

        /**
         * Each !! raises a NullPointerException when a non-null field is missing from the
         * response, so only availableUntil tolerates an absent value.
         */
        operator fun invoke(reader: ResponseReader) = PreRecordedComponent(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                reader.readBoolean(RESPONSE_FIELDS[3])!!,
                reader.readObject<Video>(RESPONSE_FIELDS[4]) {
                    Video(it)
                }!!
        )
    }

    data class Video(
            val __typename: String = "Core_EmbeddedVideoUnion",
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment fields are written into the same writer right after __typename, at
                // the same level rather than as a nested object.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper {
                invoke(it)
            }

            /**
             * Fragments gets the same reader, so the fragment's fields are read at the same level
             * as Video's __typename.
             */
            operator fun invoke(reader: ResponseReader) = Video(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
            )
        }

        data class Fragments(
                val embeddedVideoUnion: EmbeddedVideoUnion
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(embeddedVideoUnion.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    invoke(it)
                }

                /**
                 * readFragment passes the reader to EmbeddedVideoUnion for parsing, and the !!
                 * raises an exception if it returns null.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(
                        reader.readFragment<EmbeddedVideoUnion>(RESPONSE_FIELDS[0]) {
                            EmbeddedVideoUnion(it)
                        }!!
                )
            }
        }
    }
}
