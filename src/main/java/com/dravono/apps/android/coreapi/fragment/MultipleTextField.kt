/*
 * Converts a GraphQL fragment on a multiple-text field between Apollo response readers or writers
 * and Kotlin data classes. The top-level invoke reads a type name, a list of Value objects and a
 * Definition. Definition reads its two nullable limits and then hands the same reader to
 * Fragments, which reads the embedded FieldDefinition. Each marshaller writes the same structure
 * back out, using the same RESPONSE_FIELDS indices as its reader, so each array's order and the
 * index references must stay in step.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class MultipleTextField(
  val __typename: String = "Core_MultipleTextField",
  val values: List<Value>,
  val definition: Definition
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list writes no items; otherwise each Value is written as its own nested object, in
      // list order.
      writer.writeList(RESPONSE_FIELDS[1], values) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[2], definition.marshaller())
    }
  }

  data class Value(
    val __typename: String = "Core_TextFieldValue",
    val text: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], text)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("text", "text", null, false, null)
      )

      /**
       * Wraps invoke so the parser can be passed where Apollo expects a ResponseFieldMapper; the
       * companions of Fragments, Definition and MultipleTextField do the same.
       */
      fun Mapper() = ResponseFieldMapper { reader -> invoke(reader)
      }

      /**
       * Both fields are required, so a missing type name or text makes !! throw a
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Value {
        return Value(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  data class Definition(
    val __typename: String = "Core_MultipleTextFieldDefinition",
    val maxCharacters: Int?,
    val maxChoices: Int?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], maxCharacters)
        writer.writeInt(RESPONSE_FIELDS[2], maxChoices)
        // The fragment's fields are written into this same writer rather than as a nested object,
        // so FieldDefinition's fields sit beside maxCharacters and maxChoices.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> writer.writeFragment(fieldDefinition?.marshaller()) }
      }

      companion object {
        /**
         * This fragment field is keyed on __typename and carries a type condition. When a
         * response's type name matches one of these ten names, the fragment is read; for any other
         * type name it is skipped.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Core_NumberFieldDefinition",
            "Core_DateFieldDefinition", "Core_UrlFieldDefinition", "Core_TextFieldDefinition",
            "Core_LongTextFieldDefinition", "Core_SelectFieldDefinition",
            "Core_MediaFieldDefinition", "Core_MultipleSelectFieldDefinition",
            "Core_MultipleTextFieldDefinition", "Core_TreeFieldDefinition")))))

        fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              FieldDefinition(reader) })
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("maxCharacters", "maxCharacters", null, true, null),
          ResponseField.forInt("maxChoices", "maxChoices", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * The type name is asserted non-null, while both limits may be null. For example, a response
       * with maxCharacters 200 and no maxChoices gives Definition(..., 200, null, ...).
       */
      operator fun invoke(reader: ResponseReader): Definition {
        return Definition(
              reader.readString(RESPONSE_FIELDS[0])!!,
              reader.readInt(RESPONSE_FIELDS[1]),
              reader.readInt(RESPONSE_FIELDS[2]),
              Definition.Fragments(reader))
      }
    }
  }

  companion object {
    /**
     * This is the query text for the fragment. It spreads ...FieldDefinition, so that fragment
     * must be defined in the same document, and its selected fields must match the fields that
     * invoke reads.
     */
    val FRAGMENT_DEFINITION: String = "fragment MultipleTextField on Core_MultipleTextField {\n"+
      "  __typename\n"+
      "  values {\n"+
      "    __typename\n"+
      "    text\n"+
      "  }\n"+
      "  definition {\n"+
      "    __typename\n"+
      "    ...FieldDefinition\n"+
      "    maxCharacters\n"+
      "    maxChoices\n"+
      "  }\n"+
      "}"

    private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
        null),
        ResponseField.forList("values", "values", null, false, null),
        ResponseField.forObject("definition", "definition", null, false, null))

    fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

    /**
     * A null values list, or a null item within it, throws a NullPointerException through the !!
     * assertions. For example, values [{text:"a"}, null] fails rather than yielding a one-item
     * list.
     */
    operator fun invoke(reader: ResponseReader): MultipleTextField {
      return MultipleTextField(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject { reader ->
            MultipleTextField.Value(reader) } }!!.map { it!! },
        reader.readObject(RESPONSE_FIELDS[2]) { reader -> MultipleTextField.Definition(reader) }!!
      )
    }
  }
}
