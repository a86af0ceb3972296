/*
 * Converts a GraphQL connection fragment between the Apollo response reader/writer and immutable
 * Kotlin data classes, with nested Tag and MetAtEvent types for the tag list and the event object.
 * Each class keeps a private RESPONSE_FIELDS array, and both its marshaller and its companion
 * invoke address fields by index into that array, so the read and write orders must stay aligned.
 * Reading starts at ConnectionFragment.invoke, which hands each tag item and the event object to
 * the nested invoke functions. Writing mirrors this: the outer marshaller delegates to each
 * child's marshaller.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.type.Core_TagTypeEnum
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Nullable properties match the fields declared optional in RESPONSE_FIELDS, while note and
 * __typename are required and are read with a non-null assertion.
 */
data class ConnectionFragment(
  val __typename: String = "Core_ConnectionInterface",
  val note: String,
  val isScanned: Boolean?,
  val createdAtTs: Int?,
  val tags: List<Tag?>?,
  val metAtEvent: MetAtEvent?
) {
  /**
   * Writes the fields in the same index order that invoke reads them, so a value that is
   * marshalled and then read back comes out the same.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], note)
        writer.writeBoolean(RESPONSE_FIELDS[2], isScanned)
        writer.writeInt(RESPONSE_FIELDS[3], createdAtTs)
        // A null tags list writes no items, but a null entry inside a non-null list is still
        // written as a null object, so list positions are kept.
        writer.writeList(RESPONSE_FIELDS[4], tags) { list, listItemWriter ->
          if (list != null) {

            for (tag in list) {
              listItemWriter.writeObject(
                if (tag != null)
                  tag.marshaller()
                else
                  null
              )
            }
          }
        }
        // A missing event is written as a null object instead of being skipped.
        writer.writeObject(RESPONSE_FIELDS[5], metAtEvent?.marshaller())
      }
    }
  }

  data class Tag(
    val __typename: String = "Core_Tag",
    val id: String,
    val type: Core_TagTypeEnum,
    val value: String,
    val crmName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The cast holds only while index 1 is built with forCustomType; changing that entry's
          // kind would make this cast throw.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
          writer.writeString(RESPONSE_FIELDS[3], value)
          writer.writeString(RESPONSE_FIELDS[4], crmName)
        }
      }
    }

    companion object {
      /**
       * Only crmName is marked optional, matching the one nullable property of Tag; the response
       * name "id" is read from the schema field "_id".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forString("crmName", "crmName", null, true, null)
      )

      /**
       * Wraps invoke in the ResponseFieldMapper interface so callers that expect a mapper get the
       * same parsing.
       */
      fun Mapper(): ResponseFieldMapper<Tag> {
        return object : ResponseFieldMapper<Tag> {
          override fun map(responseReader: ResponseReader): Tag {
            return invoke(responseReader)
          }
        }
      }

      operator fun invoke(reader: ResponseReader) : Tag {
        // Each non-null assertion throws a NullPointerException if the response leaves that
        // required field null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val rawType = reader.readString(RESPONSE_FIELDS[2])!!
        // The enum is rebuilt from its raw string here, and marshaller writes it back through
        // rawValue.
        val type = Core_TagTypeEnum.safeValueOf(rawType)
        val value = reader.readString(RESPONSE_FIELDS[3])!!
        val crmName = reader.readString(RESPONSE_FIELDS[4])
        return Tag(__typename, id, type, value, crmName)
      }
    }
  }

  data class MetAtEvent(
    val __typename: String = "Core_ConnectionEvent",
    val id: String,
    val eventName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeString(RESPONSE_FIELDS[2], eventName)
        }
      }
    }

    companion object {
      /**
       * eventName is the response alias for the schema field title, and id is the alias for _id,
       * matching FRAGMENT_DEFINITION.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("eventName", "title", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<MetAtEvent> {
        return object : ResponseFieldMapper<MetAtEvent> {
          override fun map(responseReader: ResponseReader): MetAtEvent {
            return invoke(responseReader)
          }
        }
      }

      operator fun invoke(reader: ResponseReader) : MetAtEvent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val eventName = reader.readString(RESPONSE_FIELDS[2])
        return MetAtEvent(__typename, id, eventName)
      }
    }
  }

  companion object {
    /**
     * Index order here is the contract shared by marshaller and invoke: for example, index 4 is
     * the tags list in both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("note", "note", null, false, null),
      ResponseField.forBoolean("isScanned", "isScanned", null, true, null),
      ResponseField.forInt("createdAtTs", "createdAtTs", null, true, null),
      ResponseField.forList("tags", "tags", null, true, null),
      ResponseField.forObject("metAtEvent", "metAtEvent", null, true, null)
    )
    /**
     * The query text selects the same fields and aliases that the RESPONSE_FIELDS arrays declare,
     * so the reader finds every key it asks for.
     */
    val FRAGMENT_DEFINITION: String = "fragment ConnectionFragment on Core_ConnectionInterface {\n" +
        "  __typename\n" +
        "  note\n" +
        "  isScanned\n" +
        "  createdAtTs\n" +
        "  tags {\n" +
        "    __typename\n" +
        "    id: _id\n" +
        "    type\n" +
        "    value\n" +
        "    crmName\n" +
        "  }\n" +
        "  metAtEvent {\n" +
        "    __typename\n" +
        "    id: _id\n" +
        "    eventName: title\n" +
        "  }\n" +
        "}"

    fun Mapper(): ResponseFieldMapper<ConnectionFragment> {
      return object : ResponseFieldMapper<ConnectionFragment> {
        override fun map(responseReader: ResponseReader): ConnectionFragment {
          return invoke(responseReader)
        }
      }
    }

    operator fun invoke(reader: ResponseReader) : ConnectionFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val note = reader.readString(RESPONSE_FIELDS[1])!!
      val isScanned = reader.readBoolean(RESPONSE_FIELDS[2])
      val createdAtTs = reader.readInt(RESPONSE_FIELDS[3])
      // Each list item is read as an object and parsed by Tag.invoke; a null tags field yields a
      // null list.
      val tags = reader.readList<Tag>(RESPONSE_FIELDS[4]) { listItemReader ->
        listItemReader.readObject<Tag> { Tag(it) }
      }
      // MetAtEvent.invoke parses the nested object, and a null metAtEvent field gives a null
      // property.
      val metAtEvent = reader.readObject<MetAtEvent>(RESPONSE_FIELDS[5]) { MetAtEvent(it) }
      return ConnectionFragment(__typename, note, isScanned, createdAtTs, tags, metAtEvent)
    }
  }
}
