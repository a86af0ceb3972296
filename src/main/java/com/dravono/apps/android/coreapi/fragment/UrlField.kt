/*
 * Maps the UrlField GraphQL fragment from Apollo response readers into Kotlin objects and writes
 * those objects back through marshallers. Each class keeps a RESPONSE_FIELDS array in its
 * companion, and invoke and marshaller both use its indexes, so the two must stay matched. Reading
 * flows from UrlField into the nested Value and Definition readers, and Definition passes its own
 * reader on to Fragments to pick up the shared FieldDefinition fragment.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only value may be null; a missing definition fails at read time through the !! in invoke.
 */
data class UrlField (
  val __typename: String = "Core_UrlField",
  val value: Value?,
  val definition: Definition
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null value passes a null marshaller, which matches value being the one field marked
      // optional in RESPONSE_FIELDS.
      writer.writeObject(RESPONSE_FIELDS[1], value?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], definition.marshaller())
    }
  }

  companion object {
    /**
     * Because this text spreads ...FieldDefinition, any query that uses it must also include the
     * FieldDefinition fragment text.
     */
    val FRAGMENT_DEFINITION: String = "fragment UrlField on Core_UrlField {\n" +
        "  __typename\n" +
        "  value {\n" +
        "    __typename\n" +
        "    url\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "  }\n" +
        "}"

    /**
     * The fourth argument marks optionality, and only value is true here.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("value", "value", null, true, null),
        ResponseField.forObject("definition", "definition", null, false, null)
    )

    /**
     * A missing __typename or definition throws a NullPointerException instead of producing a
     * partly built object.
     */
    operator fun invoke(reader: ResponseReader): UrlField = UrlField(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        value = reader.readObject<Value>(RESPONSE_FIELDS[1]) { Value(it) },
        definition = reader.readObject<Definition>(RESPONSE_FIELDS[2]) { Definition(it) }!!
    )

    fun Mapper(): ResponseFieldMapper<UrlField> = ResponseFieldMapper { invoke(it) }
  }

  data class Value (
    val __typename: String = "Core_UrlFieldValue",
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null)
      )

      /**
       * Both strings are required, so either one missing throws from !!.
       */
      operator fun invoke(reader: ResponseReader): Value = Value(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          url = reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Definition (
    val __typename: String = "Core_UrlFieldDefinition",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment fields go into the same writer as __typename, not into a nested object,
        // which mirrors how invoke reads them.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from this same reader, so the fragment's fields come from the definition
       * object itself.
       */
      operator fun invoke(reader: ResponseReader): Definition = Definition(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments (
      val fieldDefinition: FieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(fieldDefinition?.marshaller())
        }
      }

      companion object {
        /**
         * The type condition lists ten definition typenames, so FieldDefinition is built only when
         * the object's __typename is one of them; for example, "Core_UrlFieldDefinition" matches,
         * and any other typename leaves fieldDefinition null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                "__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("Core_NumberFieldDefinition", "Core_DateFieldDefinition", "Core_UrlFieldDefinition", "Core_TextFieldDefinition", "Core_LongTextFieldDefinition", "Core_SelectFieldDefinition", "Core_MediaFieldDefinition", "Core_MultipleSelectFieldDefinition", "Core_MultipleTextFieldDefinition", "Core_TreeFieldDefinition"))
                )
            )
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            fieldDefinition = reader.readFragment(RESPONSE_FIELDS[0]) { FieldDefinition(it) }
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
