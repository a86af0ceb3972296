/*
 * Converts the GraphQL fragment Connection on Core_ConnectionInterface into a Kotlin value and
 * back. Each class keeps a private RESPONSE_FIELDS array. Its marshaller writes fields by those
 * indices, and its companion invoke reads them by the same indices. The array order, constructor
 * order and FRAGMENT_DEFINITION must therefore stay in step. Connection nests Tag and Event and
 * hands their parts to their own invoke and marshaller. Mapper wraps invoke as a
 * ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class Connection(
  val __typename: String = "Core_ConnectionInterface",

  val note: String,

  val tags: List<Tag?>?,

  val createdAt: String?,

  val event: Event?,

  val vcardUrl: String,

  val isScanned: Boolean?,

  val rating: Double?
) {
  /**
   * Emits every field in RESPONSE_FIELDS order. A null tags, createdAt, event, isScanned or rating
   * is written as null, matching the optional flags in RESPONSE_FIELDS.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], note)
      writer.writeList(RESPONSE_FIELDS[2], tags) {
        list, listItemWriter ->
        list?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
      // The cast relies on index 3 being built with forCustomType; changing that entry's kind
      // makes this throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, createdAt)
      writer.writeObject(RESPONSE_FIELDS[4], event?.marshaller())
      writer.writeString(RESPONSE_FIELDS[5], vcardUrl)
      writer.writeBoolean(RESPONSE_FIELDS[6], isScanned)
      writer.writeDouble(RESPONSE_FIELDS[7], rating)
    }
  }

  data class Tag(
    val __typename: String = "Core_Tag",

    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], value)
      }
    }

    companion object {
      /**
       * Both entries are non-optional, which is why invoke asserts non-null on each read.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("value", "value", null, false,
          null))

      fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper.invoke<Tag> {
        invoke(it)
      }

      /**
       * Each !! throws NullPointerException if the response lacks __typename or value, so one
       * malformed tag fails the whole Connection read.
       */
      fun invoke(reader: ResponseReader): Tag {
        return Tag(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  data class Event(
    val __typename: String = "Core_Event",

    val id: String,

    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], title)
      }
    }

    companion object {
      /**
       * The id entry has response name "id" but field name "_id", matching the alias id: _id in
       * FRAGMENT_DEFINITION. Its value is read as a String through CustomType.ID.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "_id", null, false,
          CustomType.ID, null), ResponseField.forString("title", "title", null, false, null))

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke<Event> {
        invoke(it)
      }

      fun invoke(reader: ResponseReader): Event {
        return Event(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          reader.readString(RESPONSE_FIELDS[2])!!
        )
      }
    }
  }

  companion object {
    /**
     * This index order is the contract shared by marshaller and invoke. createdAt takes the
     * argument format ISO8601 and is typed CORE_DATETIME. tags, createdAt, event, isScanned and
     * rating are optional.
     */
    private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forString("note", "note", null, false,
        null), ResponseField.forList("tags", "tags", null, true, null),
        ResponseField.forCustomType("createdAt", "createdAt", mapOf("format" to "ISO8601")
        , true, CustomType.CORE_DATETIME, null), ResponseField.forObject("event", "event", null,
        true, null), ResponseField.forString("vcardUrl", "vcardUrl", null, false, null),
        ResponseField.forBoolean("isScanned", "isScanned", null, true, null),
        ResponseField.forDouble("rating", "rating", null, true, null))

    fun Mapper(): ResponseFieldMapper<Connection> = ResponseFieldMapper.invoke<Connection> {
      invoke(it)
    }

    /**
     * Reads are passed positionally into the constructor. __typename, note and vcardUrl use !! and
     * throw on null, while the optional fields pass null through. For example, a response whose
     * event is null yields event = null without calling Event.invoke.
     */
    operator fun invoke(reader: ResponseReader): Connection {
      return Connection(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!,
        reader.readList<Tag>(RESPONSE_FIELDS[2]) {
          listItemReader ->
          listItemReader.readObject<Tag> {
            Tag.invoke(it)
          }
        },
        reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
        reader.readObject<Event>(RESPONSE_FIELDS[4]) {
          Event.invoke(it)
        },
        reader.readString(RESPONSE_FIELDS[5])!!,
        reader.readBoolean(RESPONSE_FIELDS[6]),
        reader.readDouble(RESPONSE_FIELDS[7])
      )
    }

    /**
     * GraphQL text of the fragment. Its field list and the id alias must match the three
     * RESPONSE_FIELDS arrays.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment Connection on Core_ConnectionInterface {\n" +
        "  __typename\n" +
        "  note\n" +
        "  tags {\n" +
        "    __typename\n" +
        "    value\n" +
        "  }\n" +
        "  createdAt(format: ISO8601)\n" +
        "  event {\n" +
        "    __typename\n" +
        "    id: _id\n" +
        "    title\n" +
        "  }\n" +
        "  vcardUrl\n" +
        "  isScanned\n" +
        "  rating\n" +
        "}"
  }
}
