/*
 * Converts the LiveStreamComponent GraphQL fragment between Apollo response readers and writers
 * and immutable Kotlin data classes. At each level (component, Stream, Fragments), invoke reads
 * fields by index from RESPONSE_FIELDS and marshaller writes the same indexes back. Reading
 * descends from the component to Stream, which passes its reader on to Fragments to build the
 * EmbeddedVideoUnion. Mapper wraps invoke for Apollo.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class LiveStreamComponent(
  val __typename: String = "Core_LiveStreamComponent",
  val availableAt: String,
  val availableUntil: String?,
  val isPublic: Boolean,
  val stream: Stream
) {
  /**
   * Writes the fields in RESPONSE_FIELDS order, and the nested stream is written as an object
   * through its own marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // Both datetimes go out as CORE_DATETIME custom scalars but are held as plain strings here,
    // and availableUntil may be written as null.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, availableAt)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, availableUntil)
    writer.writeBoolean(RESPONSE_FIELDS[3], isPublic)
    writer.writeObject(RESPONSE_FIELDS[4], stream.marshaller())
  }

  companion object {
    /**
     * invoke and marshaller both rely on this index order, so inserting an entry shifts every
     * later index in both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("availableAt", "availableAt", null, false,
          CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("availableUntil", "availableUntil", null, true,
          CustomType.CORE_DATETIME, null),
      ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
      ResponseField.forObject("stream", "stream", null, false, null)
    )

    /**
     * This is the fragment's query text, and trimMargin strips everything up to each leading pipe
     * so the GraphQL loses its source indentation.
     */
    val FRAGMENT_DEFINITION: String =
        """
        |fragment LiveStreamComponent on Core_LiveStreamComponent {
        |  __typename
        |  availableAt
        |  availableUntil
        |  isPublic
        |  stream {
        |    __typename
        |    ...EmbeddedVideoUnion
        |  }
        |}
      """.trimMargin()

    /**
     * Every field except availableUntil is non-null, so a missing value makes its !! throw a
     * NullPointerException instead of building a partial object.
     */
    operator fun invoke(reader: ResponseReader): LiveStreamComponent {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val availableAt = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val availableUntil = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val isPublic = reader.readBoolean(RESPONSE_FIELDS[3])!!
      val stream = reader.readObject(RESPONSE_FIELDS[4]) { reader -> Stream(reader) }!!
      return LiveStreamComponent(
          __typename,
          availableAt,
          availableUntil,
          isPublic,
          stream
      )
    }

    fun Mapper(): ResponseFieldMapper<LiveStreamComponent> = ResponseFieldMapper { invoke(it) }
  }

  data class Stream(
    val __typename: String = "Core_EmbeddedVideoUnion",
    val fragments: Fragments
  ) {
    /**
     * Writes the typename and then lets the fragments write into the same writer, which mirrors
     * how invoke reads them from one reader.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Stream {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader rather than from a nested object, because the
        // union's fields sit beside __typename.
        val fragments = Fragments(reader)
        return Stream(
            __typename,
            fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Stream> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val embeddedVideoUnion: EmbeddedVideoUnion
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(embeddedVideoUnion.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is read against the __typename field, and if it yields null the !!
          // throws, so the union data must always be present.
          val embeddedVideoUnion = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> EmbeddedVideoUnion(reader) }!!
          return Fragments(
              embeddedVideoUnion
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
