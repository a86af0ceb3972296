/*
 * Turns a GraphQL multiple-select field response into immutable data classes and writes it back
 * out again. Reading starts at the outer companion `invoke`, which reads `__typename`, the
 * `values` list and the `definition` object, and hands each nested object to its own type's
 * `invoke`. `Definition` also reads the shared `FieldDefinition` fragment from the same reader.
 * Each `marshaller` writes fields through the same `RESPONSE_FIELDS` array at the same indexes its
 * reader uses. Required fields and list elements are unwrapped with `!!`, so a null anywhere
 * except `maxChoices` or the fragment throws a `NullPointerException` while parsing.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * A multiple select field
 */
data class MultipleSelectField(
  val __typename: String = "Core_MultipleSelectField",
  val values: List<Value>,
  val definition: Definition
) {
  /**
   * Writes the three fields by index into the companion's `RESPONSE_FIELDS`, so reordering that
   * array without updating these indexes would write values under the wrong field names.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The callback parameter is nullable in the writer's API, hence the `?.` even though `values`
    // is non-null. Each element is written as a nested object through its own `marshaller`, and an
    // empty list produces an empty array.
    writer.writeList(RESPONSE_FIELDS[1], values) { values, listItemWriter ->
      values?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[2], definition.marshaller())
  }

  data class Value(
    val __typename: String = "Core_SelectFieldValue",
    val id: String,
    val text: String,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is valid only because index 1 is built with `forCustomType` as an `ID`. The value
      // goes through `writeCustom` rather than `writeString` so the custom-type handling applies.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], text)
      writer.writeString(RESPONSE_FIELDS[3], value)
    }

    companion object {
      /**
       * Index order here is the contract that both `marshaller` and `invoke` depend on.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("text", "text", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { reader ->
        Value.invoke(reader)
      }

      /**
       * Reads the fields in descriptor order. Any required field that comes back null fails at its
       * `!!` before a `Value` is built.
       */
      operator fun invoke(reader: ResponseReader): Value {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val text = reader.readString(RESPONSE_FIELDS[2])!!
        val value = reader.readString(RESPONSE_FIELDS[3])!!

       return Value(
         __typename = __typename,
         id = id,
         text = text,
         value = value
       )
      }
    }
  }

  data class Translation(
    val __typename: String = "Core_TranslationString",
    val language: Core_LanguageEnum,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum is written as its raw string, matching the `forEnum` descriptor and the
      // `readString` used when parsing.
      writer.writeString(RESPONSE_FIELDS[1], language.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("language", "language", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Translation> = ResponseFieldMapper { reader ->
        Translation.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Translation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads the raw string written from `rawValue` by `marshaller` and converts it back with
        // `safeValueOf`. A missing language fails at `!!` before the conversion runs.
        val language = Core_LanguageEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        val value = reader.readString(RESPONSE_FIELDS[2])!!

       return Translation(
         __typename = __typename,
         language = language,
         value = value
       )
      }
    }
  }

  data class SelectOption(
    val __typename: String = "Core_SelectOptionsValue",
    val text: String,
    val value: String,
    /**
     * Translations for selectOptions
     */
    val translations: List<Translation>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], text)
      writer.writeString(RESPONSE_FIELDS[2], value)
      writer.writeList(RESPONSE_FIELDS[3], translations) { translations, listItemWriter ->
        translations?.forEach { translation ->
          listItemWriter.writeObject(translation.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("text", "text", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forList("translations", "translations", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SelectOption> = ResponseFieldMapper { reader ->
        SelectOption.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): SelectOption {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val text = reader.readString(RESPONSE_FIELDS[1])!!
        val value = reader.readString(RESPONSE_FIELDS[2])!!
        // The first `!!` rejects a missing list, and `map { it!! }` rejects null elements, leaving
        // a non-null `List<Translation>`. For example, a response of `[a, null]` throws, while
        // `[]` yields an empty list.
        val translations = reader.readList(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject { reader ->
            Translation.invoke(reader)
          }
        }!!.map { it!! }

       return SelectOption(
         __typename = __typename,
         text = text,
         value = value,
         translations = translations
       )
      }
    }
  }

  data class Definition(
    val __typename: String = "Core_MultipleSelectFieldDefinition",
    val maxChoices: Int?,
    /**
     * List of selectable options for the field
     */
    val selectOptions: List<SelectOption>,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // `maxChoices` may be null, which matches its descriptor declared with `optional = true`.
      writer.writeInt(RESPONSE_FIELDS[1], maxChoices)
      writer.writeList(RESPONSE_FIELDS[2], selectOptions) { selectOptions, listItemWriter ->
        selectOptions?.forEach { selectOption ->
          listItemWriter.writeObject(selectOption.marshaller())
        }
      }
      // Fragment fields are written into the same writer rather than as a nested object, so
      // `FieldDefinition`'s fields sit alongside `Definition`'s own.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      /**
       * When `fieldDefinition` is null, null is passed to `writeFragment`.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fieldDefinition?.marshaller())
      }

      companion object {
        /**
         * The fragment is read only when the object's `__typename` matches one of the listed
         * definition types, including `Core_MultipleSelectFieldDefinition` itself.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_NumberFieldDefinition", "Core_DateFieldDefinition", "Core_UrlFieldDefinition", "Core_TextFieldDefinition", "Core_LongTextFieldDefinition", "Core_SelectFieldDefinition", "Core_MediaFieldDefinition", "Core_MultipleSelectFieldDefinition", "Core_MultipleTextFieldDefinition", "Core_TreeFieldDefinition"))
            ))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment result can be null, which is why `fieldDefinition` is nullable and has no
          // `!!` here.
          val fieldDefinition = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            FieldDefinition.invoke(reader)
          }

         return Fragments(
           fieldDefinition = fieldDefinition
         )
        }
      }
    }

    companion object {
      /**
       * Indexes 0 to 2 drive `marshaller` and `invoke`, with `maxChoices` the only field marked
       * optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("maxChoices", "maxChoices", null, true, null),
        ResponseField.forList("selectOptions", "selectOptions", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { reader ->
        Definition.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Definition {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // No `!!` is applied here, so a missing `maxChoices` stays null.
        val maxChoices = reader.readInt(RESPONSE_FIELDS[1])
        val selectOptions = reader.readList(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject { reader ->
            SelectOption.invoke(reader)
          }
        }!!.map { it!! }
        // `Fragments` reads from this same reader instead of a nested object, so the fragment's
        // fields come from the definition object itself. It therefore has to run while this reader
        // is current.
        val fragments = Fragments.invoke(reader)

       return Definition(
         __typename = __typename,
         maxChoices = maxChoices,
         selectOptions = selectOptions,
         fragments = fragments
       )
      }
    }
  }

  companion object {
    /**
     * The selection text for this fragment. Its `...FieldDefinition` spread inside `definition` is
     * what `Definition.Fragments` parses, and each selected field must have a matching entry in
     * the relevant `RESPONSE_FIELDS`.
     */
    val FRAGMENT_DEFINITION: String = "fragment MultipleSelectField on Core_MultipleSelectField {\n  __typename\n  values {\n    __typename\n    id\n    text\n    value\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n    maxChoices\n    selectOptions {\n      __typename\n      text\n      value\n      translations {\n        __typename\n        language\n        value\n      }\n    }\n  }\n}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("values", "values", null, false, null),
      ResponseField.forObject("definition", "definition", null, false, null)
    )

    fun Mapper(): ResponseFieldMapper<MultipleSelectField> = ResponseFieldMapper { reader ->
      MultipleSelectField.invoke(reader)
    }

    operator fun invoke(reader: ResponseReader): MultipleSelectField {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The same null rules as the translations list apply here: a missing list or any null
      // element throws.
      val values = reader.readList(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject { reader ->
          Value.invoke(reader)
        }
      }!!.map { it!! }
      // `readObject` yields a nullable result, and the `!!` at construction below enforces that
      // `definition` is required.
      val definition = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
        Definition.invoke(reader)
      }

     return MultipleSelectField(
       __typename = __typename,
       values = values,
       definition = definition!!
     )
    }
  }
}
