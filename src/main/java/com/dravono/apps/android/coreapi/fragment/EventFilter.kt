/*
 * Holds one event filter read from a GraphQL response, together with its nested label values and
 * their tree paths. Each class reads itself from a ResponseReader through its companion invoke and
 * writes itself back through marshaller. Both directions index the same RESPONSE_FIELDS array, so
 * the position of each descriptor must match the order of the constructor fields. Value nests a
 * list of Path objects the same way EventFilter nests a list of Value objects, and reading or
 * writing recurses through each level in turn.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_EventFilterDisplay
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class EventFilter(
  val __typename: String = "Core_EventFilter",
  val id: String,
  val name: String,
  val displayName: Boolean,
  val display: Core_EventFilterDisplay,
  val values: List<Value>
) {
  /**
   * Writes the fields in RESPONSE_FIELDS order, and each nested Value writes itself through its
   * own marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField, and index 1 was built with
      // forCustomType as CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeBoolean(RESPONSE_FIELDS[3], displayName)
      // The enum is written as its raw string, and invoke turns that string back into the enum
      // with safeValueOf.
      writer.writeString(RESPONSE_FIELDS[4], display.rawValue)
      // The lambda parameter is nullable even though values is not, so the null check only
      // satisfies the writer's signature here.
      writer.writeList(RESPONSE_FIELDS[5], values) { `value`, listItemWriter -> if (`value` != null) {
          for (_item in `value`) {
            listItemWriter.writeObject(_item.marshaller())
          }
        } }
    }
  }

  /**
   * One labelled value of the filter; color and path are the only fields that may be null.
   */
  data class Value(
    val __typename: String = "Core_LabelString",
    val id: String,
    val value: String,
    val name: String,
    val color: String?,
    val path: List<Path>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], value)
        writer.writeString(RESPONSE_FIELDS[3], name)
        writer.writeString(RESPONSE_FIELDS[4], color)
        // Here path really can be null, and the check then writes no items.
        writer.writeList(RESPONSE_FIELDS[5], path) { `value`, listItemWriter -> if (`value` !=
            null) {
            for (_item in `value`) {
              listItemWriter.writeObject(_item.marshaller())
            }
          } }
      }
    }

    companion object {
      /**
       * Index 1 takes its data from the schema field _id but stores it under the response key id,
       * which matches the alias id: _id in FRAGMENT_DEFINITION.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
          ResponseField.forString("value", "value", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("color", "color", null, true, null),
          ResponseField.forList("path", "path", null, true, null)
        )

      /**
       * Every non-null field is forced with !!, so a missing required field throws
       * NullPointerException instead of producing a partial Value.
       */
      operator fun invoke(reader: ResponseReader): Value {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val value: String = reader.readString(RESPONSE_FIELDS[2])!!
        val name: String = reader.readString(RESPONSE_FIELDS[3])!!
        val color: String? = reader.readString(RESPONSE_FIELDS[4])
        // A missing path list stays null, but a null element inside a present list fails at it!!.
        val path: List<Path>? = reader.readList<Path>(RESPONSE_FIELDS[5]) { reader ->
            reader.readObject<Path> { reader -> Path(reader) }
            }?.map { it!! }
        return Value(__typename, id, value, name, color, path)
      }

      /**
       * Wraps invoke so that Apollo can map a reader to a Value without calling the companion
       * directly.
       */
      fun Mapper(): ResponseFieldMapper<Value> {
        return ResponseFieldMapper { reader -> Value(reader) }
      }
    }
  }

  /**
   * One step of a value's tree path; all three fields are required.
   */
  data class Path(
    val __typename: String = "Core_TreePathTranslationValue",
    val value: String,
    val text: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], value)
        writer.writeString(RESPONSE_FIELDS[2], text)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("value", "value", null, false, null),
          ResponseField.forString("text", "text", null, false, null)
        )

      /**
       * Reads the fields in the same order as RESPONSE_FIELDS, and a missing field throws at !!.
       */
      operator fun invoke(reader: ResponseReader): Path {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val value: String = reader.readString(RESPONSE_FIELDS[1])!!
        val text: String = reader.readString(RESPONSE_FIELDS[2])!!
        return Path(__typename, value, text)
      }

      fun Mapper(): ResponseFieldMapper<Path> {
        return ResponseFieldMapper { reader -> Path(reader) }
      }
    }
  }

  companion object {
    /**
     * trimMargin removes everything up to and including each leading | character, which leaves the
     * GraphQL text with its indentation.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment EventFilter on Core_EventFilter {
  |  __typename
  |  id
  |  name
  |  displayName
  |  display
  |  values {
  |    __typename
  |    id: _id
  |    value
  |    name
  |    color
  |    path {
  |      __typename
  |      value
  |      text
  |    }
  |  }
  |}""".trimMargin()

    /**
     * Every field here is declared non-null, which matches the !! applied to each of them in
     * invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forBoolean("displayName", "displayName", null, false, null),
        ResponseField.forEnum("display", "display", null, false, null),
        ResponseField.forList("values", "values", null, false, null)
      )

    /**
     * Reading the values list recurses into Value and then into Path, so one call builds the whole
     * tree.
     */
    operator fun invoke(reader: ResponseReader): EventFilter {
      val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
      val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name: String = reader.readString(RESPONSE_FIELDS[2])!!
      val displayName: Boolean = reader.readBoolean(RESPONSE_FIELDS[3])!!
      // A missing display string throws at !! before safeValueOf is ever called.
      val display: Core_EventFilterDisplay =
          Core_EventFilterDisplay.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!)
      // Both the list and each of its elements must be present; a null at either level throws.
      val values: List<Value> = reader.readList<Value>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Value> { reader -> Value(reader) }
          }!!.map { it!! }
      return EventFilter(__typename, id, name, displayName, display, values)
    }

    /**
     * Gives Apollo the same reading path as invoke, packaged as a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<EventFilter> {
      return ResponseFieldMapper { reader -> EventFilter(reader) }
    }
  }
}
