/*
 * Converts a GraphQL MessageLink fragment between Apollo's response reader and writer and an
 * immutable Kotlin data class with a nested Position object. Reading goes through invoke, which
 * pulls each field from a ResponseReader by its index in RESPONSE_FIELDS. Writing goes through
 * marshaller, which emits the same fields in the same order. Both directions depend on
 * RESPONSE_FIELDS indexes lining up with the constructor parameters. Position follows the same
 * pattern one level down, with its own field array, reader and marshaller.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.chatapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class MessageLinkFragment(
  val __typename: String = "MessageLink",
  val author: String?,
  val date: DateTimeValue?,
  val description: String?,
  val imageUrl: String?,
  val lang: String?,
  val logoUrl: String?,
  val position: Position,
  val publisher: String?,
  val title: String?,
  val url: String
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], author)
      // Index 2 is built with forCustomType, so this cast succeeds; writeCustom needs the
      // CustomTypeField subtype to find the DATETIME scalar adapter for the date.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, date)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeString(RESPONSE_FIELDS[4], imageUrl)
      writer.writeString(RESPONSE_FIELDS[5], lang)
      writer.writeString(RESPONSE_FIELDS[6], logoUrl)
      // The nested object is written by delegating to Position's own marshaller, which emits its
      // three fields inside the position entry.
      writer.writeObject(RESPONSE_FIELDS[7], position.marshaller())
      writer.writeString(RESPONSE_FIELDS[8], publisher)
      writer.writeString(RESPONSE_FIELDS[9], title)
      writer.writeString(RESPONSE_FIELDS[10], url)
    }
  }

  companion object {
    /**
     * trimMargin removes everything up to and including each leading '|', leaving the fragment
     * text without indentation. Its selections match the names in RESPONSE_FIELDS one for one.
     */
    val FRAGMENT_DEFINITION: String = """fragment MessageLinkFragment on MessageLink {
        |  __typename
        |  author
        |  date
        |  description
        |  imageUrl
        |  lang
        |  logoUrl
        |  position {
        |    __typename
        |    end
        |    start
        |  }
        |  publisher
        |  title
        |  url
        |}""".trimMargin()

    /**
     * The array index is the shared contract between marshaller and invoke, so inserting or
     * reordering an entry means updating both. The fourth argument marks a field optional: only
     * __typename, position and url pass false.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("author", "author", null, true, null),
      ResponseField.forCustomType("date", "date", null, true, CustomType.DATETIME, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("imageUrl", "imageUrl", null, true, null),
      ResponseField.forString("lang", "lang", null, true, null),
      ResponseField.forString("logoUrl", "logoUrl", null, true, null),
      ResponseField.forObject("position", "position", null, false, null),
      ResponseField.forString("publisher", "publisher", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("url", "url", null, false, null)
    )

    /**
     * Wraps invoke so the fragment can be handed to Apollo wherever a ResponseFieldMapper is
     * expected.
     */
    fun Mapper(): ResponseFieldMapper<MessageLinkFragment> = ResponseFieldMapper { responseReader -> invoke(responseReader) }

    operator fun invoke(reader: ResponseReader): MessageLinkFragment {
      return reader.run {
        // The !! on __typename, position and url throws NullPointerException if the reader yields
        // null for a non-optional field. Absent optional fields simply become null properties.
        MessageLinkFragment(
        	/*__typename = */reader.readString(RESPONSE_FIELDS[0])!!,
        	/*author = */reader.readString(RESPONSE_FIELDS[1]),
        	/*date = */reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as DateTimeValue?,
        	/*description = */reader.readString(RESPONSE_FIELDS[3]),
        	/*imageUrl = */reader.readString(RESPONSE_FIELDS[4]),
        	/*lang = */reader.readString(RESPONSE_FIELDS[5]),
        	/*logoUrl = */reader.readString(RESPONSE_FIELDS[6]),
        	/*position = */reader.readObject<Position>(RESPONSE_FIELDS[7]) { reader -> Position(reader) }!!,
        	/*publisher = */reader.readString(RESPONSE_FIELDS[8]),
        	/*title = */reader.readString(RESPONSE_FIELDS[9]),
        	/*url = */readString(RESPONSE_FIELDS[10])!!
        )
}
    }
  }

  /**
   * Both offsets are non-nullable Ints, matching the non-optional forInt entries below.
   */
  data class Position(
    val __typename: String = "MessageMetaPosition",
    val end: Int,
    val start: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], end)
        writer.writeInt(RESPONSE_FIELDS[2], start)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("end", "end", null, false, null),
        ResponseField.forInt("start", "start", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Position> = ResponseFieldMapper { responseReader -> invoke(responseReader) }

      /**
       * Each !! throws NullPointerException if the reader returns null for a field, rather than
       * building a Position with a default value.
       */
      operator fun invoke(reader: ResponseReader): Position {
        return reader.run {
          Position(
          	/*__typename = */reader.readString(RESPONSE_FIELDS[0])!!,
          	/*end = */reader.readInt(RESPONSE_FIELDS[1])!!,
          	/*start = */readInt(RESPONSE_FIELDS[2])!!
          )
}
      }
    }
  }
}
