/*
 * Converts the GraphQL TextField fragment between Apollo response readers and writers and
 * immutable Kotlin data classes. Each nested class pairs a private RESPONSE_FIELDS array with an
 * invoke(reader) that reads those fields by index and a marshaller() that writes them back in the
 * same order, and Mapper() wraps invoke for Apollo. Reading runs top down: TextField reads its
 * typename, then the optional value object and the required definition object. Definition reads
 * its scalars and then hands the same reader to Fragments for the FieldDefinition fragment.
 * FRAGMENT_DEFINITION holds the query text these fields mirror.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TextField(
  val __typename: String = "Core_TextField",
  val value: Value?,
  val definition: Definition
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // When value is null, a null marshaller is passed, so the value field is written as null
    // rather than as an object.
    writer.writeObject(RESPONSE_FIELDS[1], value?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], definition.marshaller())
  }

  data class Value(
    val __typename: String = "Core_TextFieldValue",
    val text: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], text)
    }

    companion object {
      /**
       * The indices used in invoke and marshaller refer to this order, and both fields are
       * declared non-optional through the false flag.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("text", "text", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Value {
        // The !! throws a NullPointerException if the response holds no __typename, matching the
        // field's non-optional declaration.
        val typename: String = reader.readString(RESPONSE_FIELDS[0])!!

        val text: String = reader.readString(RESPONSE_FIELDS[1])!!

        return Value(
          __typename = typename,
          text = text
        )
      }

      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  data class Definition(
    val __typename: String = "Core_TextFieldDefinition",
    val placeholder: String?,
    val maxCharacters: Int?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], placeholder)
      writer.writeInt(RESPONSE_FIELDS[2], maxCharacters)
      // Fragments writes through this same writer, so FieldDefinition's fields land inside the
      // definition object instead of a nested one.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fieldDefinition?.marshaller())
      }

      companion object {
        // The FieldDefinition fragment is only read for these concrete types
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_NumberFieldDefinition", "Core_DateFieldDefinition",
            "Core_UrlFieldDefinition", "Core_TextFieldDefinition",
            "Core_LongTextFieldDefinition", "Core_SelectFieldDefinition",
            "Core_MediaFieldDefinition", "Core_MultipleSelectFieldDefinition",
            "Core_MultipleTextFieldDefinition", "Core_TreeFieldDefinition"))
          ))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment checks the type condition above, so the FieldDefinition block runs only
          // for the listed definition types, and fieldDefinition is null for any other type.
          val fieldDefinition: FieldDefinition? =
              reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            FieldDefinition(reader)
          }

          return Fragments(
            fieldDefinition = fieldDefinition
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
      }
    }

    companion object {
      /**
       * placeholder and maxCharacters carry the optional flag true, matching their nullable
       * properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("placeholder", "placeholder", null, true, null),
        ResponseField.forInt("maxCharacters", "maxCharacters", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Definition {
        val typename: String = reader.readString(RESPONSE_FIELDS[0])!!

        val placeholder: String? = reader.readString(RESPONSE_FIELDS[1])

        // A missing or null maxCharacters stays null here rather than becoming 0.
        val maxCharacters: Int? = reader.readInt(RESPONSE_FIELDS[2])

        // Fragments reads from the same reader after the scalars, following the inline
        // ...FieldDefinition spread in the query.
        val fragments: Fragments = Fragments(reader)

        return Definition(
          __typename = typename,
          placeholder = placeholder,
          maxCharacters = maxCharacters,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("value", "value", null, true, null),
      ResponseField.forObject("definition", "definition", null, false, null)
    )

    /**
     * trimMargin strips everything up to each | marker, so the result is the bare fragment text,
     * and any query using it must also include the FieldDefinition fragment it spreads.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment TextField on Core_TextField {
        |  __typename
        |  value {
        |    __typename
        |    text
        |  }
        |  definition {
        |    __typename
        |    placeholder
        |    maxCharacters
        |    ...FieldDefinition
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): TextField {
      val typename: String = reader.readString(RESPONSE_FIELDS[0])!!

      // Value(it) runs only when the response holds a value object, and otherwise value is null.
      val value: TextField.Value? = reader.readObject<TextField.Value>(RESPONSE_FIELDS[1]) {
        Value(it)
      }

      val definition: TextField.Definition =
          reader.readObject<TextField.Definition>(RESPONSE_FIELDS[2]) {
        // The !! makes a missing definition object throw, since definition is declared
        // non-optional.
        Definition(it)
      }!!

      return TextField(
        __typename = typename,
        value = value,
        definition = definition
      )
    }

    /**
     * Mapper adapts invoke to Apollo's ResponseFieldMapper interface, so callers can parse a
     * TextField without calling invoke directly.
     */
    fun Mapper(): ResponseFieldMapper<TextField> = ResponseFieldMapper { reader -> invoke(reader) }
  }
}
