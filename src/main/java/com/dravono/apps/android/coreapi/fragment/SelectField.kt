/*
 * Maps a select field's GraphQL fragment between response readers and immutable data classes, and
 * writes those classes back out through marshallers. Reading starts at the companion `invoke`,
 * which reads the top-level fields and hands nested objects to the `invoke` of `Value` and
 * `Definition`. `Definition` in turn reads `SelectOption` lists, each holding `Translation` lists,
 * and reads its shared `FieldDefinition` fragment through `Fragments`. Every class keeps a private
 * `RESPONSE_FIELDS` array. Its indices are shared by that class's reader and marshaller, so the
 * read order, the write order and the array order must stay aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum

data class SelectField(
  val __typename: String = "Core_SelectField",
  val value: Value?,
  val definition: Definition
) {
  /**
   * Writes the three fields in `RESPONSE_FIELDS` order; when `value` is null, `writeObject` gets a
   * null marshaller, so the field is written as null.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], value?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], definition.marshaller())
  }

  companion object {
    /**
     * Index 0 is `__typename`, 1 is `value` and 2 is `definition`; only `value` is declared
     * nullable (fourth argument true), which matches `value` being the only field read without
     * `!!` below.
     */
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
        false, null), ResponseField.forObject("value", "value", null, true, null),
        ResponseField.forObject("definition", "definition", null, false, null))

    /**
     * Query text for this fragment; because it spreads `...FieldDefinition`, a GraphQL document
     * using it must also include that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String = "fragment SelectField on Core_SelectField {\n" +
        "  __typename\n" +
        "  value {\n" +
        "    __typename\n" +
        "    text\n" +
        "    value\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "    selectOptions {\n" +
        "      __typename\n" +
        "      text\n" +
        "      value\n" +
        "      translations {\n" +
        "        __typename\n" +
        "        value\n" +
        "        language\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Adapts the `invoke` operator to the `ResponseFieldMapper` interface, so callers can pass
     * this class where a mapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<SelectField> = ResponseFieldMapper { invoke(it) }

    operator fun invoke(reader: ResponseReader): SelectField = reader.run {
      // `!!` throws `NullPointerException` if the response lacks `__typename`, since the field is
      // declared non-null.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // `value` is nullable, so a missing or null object stays null instead of failing.
      val value = readObject<Value>(RESPONSE_FIELDS[1]) {
        Value(it)
      }
      // `definition` is required; a null result from `readObject` fails at the `!!` below.
      val definition = readObject<Definition>(RESPONSE_FIELDS[2]) {
        Definition(it)
      }!!
      SelectField(
        __typename = __typename,
        value = value,
        definition = definition
      )
    }
  }

  data class Value(
    val __typename: String = "Core_SelectFieldValue",
    val text: String,
    val value: String
  ) {
    /**
     * Write order matches `RESPONSE_FIELDS`: `__typename`, `text`, `value`.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], text)
      writer.writeString(RESPONSE_FIELDS[2], value)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null), ResponseField.forString("text", "text", null, false, null),
          ResponseField.forString("value", "value", null, false, null))

      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        // All three strings are required, so any missing one throws at its `!!`.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val text = readString(RESPONSE_FIELDS[1])!!
        val value = readString(RESPONSE_FIELDS[2])!!
        Value(
          __typename = __typename,
          text = text,
          value = value
        )
      }
    }
  }

  data class Translation(
    val __typename: String = "Core_TranslationString",
    val value: String,
    val language: Core_LanguageEnum
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], value)
      // The enum goes out as its `rawValue` string, the same string form that `invoke` turns back
      // into the enum with `safeValueOf`.
      writer.writeString(RESPONSE_FIELDS[2], language.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("value", "value", null, false, null),
          ResponseField.forEnum("language", "language", null, false, null))

      fun Mapper(): ResponseFieldMapper<Translation> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Translation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        // The raw string must be non-null before `safeValueOf` converts it into
        // `Core_LanguageEnum`.
        val language = Core_LanguageEnum.safeValueOf(readString(RESPONSE_FIELDS[2])!!)
        Translation(
          __typename = __typename,
          value = value,
          language = language
        )
      }
    }
  }

  data class SelectOption(
    val __typename: String = "Core_SelectOptionsValue",
    val text: String,
    val value: String,
    val translations: List<Translation>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], text)
      writer.writeString(RESPONSE_FIELDS[2], value)
      // Each translation is written as a nested object through its own marshaller; the `value?`
      // guard only skips writing items when the list handed to the lambda is null.
      writer.writeList(RESPONSE_FIELDS[3], translations) { value, listItemWriter ->
        value?.forEach{ listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null), ResponseField.forString("text", "text", null, false, null),
          ResponseField.forString("value", "value", null, false, null),
          ResponseField.forList("translations", "translations", null, false, null))

      fun Mapper(): ResponseFieldMapper<SelectOption> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): SelectOption = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val text = readString(RESPONSE_FIELDS[1])!!
        val value = readString(RESPONSE_FIELDS[2])!!
        // Each list element is read as a nested object by `Translation.invoke`; a null list fails
        // at `!!`, and so does any null element inside `map`.
        val translations = readList<Translation>(RESPONSE_FIELDS[3]) {
          it.readObject<Translation> { Translation(it) }
        }!!.map { it!! }
        SelectOption(
          __typename = __typename,
          text = text,
          value = value,
          translations = translations
        )
      }
    }
  }

  data class Definition(
    val __typename: String = "Core_SelectFieldDefinition",
    val selectOptions: List<SelectOption>,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each option is written as a nested object through `SelectOption.marshaller`.
      writer.writeList(RESPONSE_FIELDS[1], selectOptions) { value, listItemWriter ->
        value?.forEach{ listItemWriter.writeObject(it.marshaller()) }
      }
      // The fragment's fields are written into this same writer, not under a nested key, so they
      // sit beside `__typename` and `selectOptions`.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Index 0 feeds `__typename` and index 1 feeds `selectOptions` in both `invoke` and
       * `marshaller`.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null), ResponseField.forList("selectOptions", "selectOptions", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null options list or a null option makes the `!!` calls below throw, so every
        // `Definition` holds a list with only non-null items.
        val selectOptions = readList<SelectOption>(RESPONSE_FIELDS[1]) {
          it.readObject<SelectOption> { SelectOption(it) }
        }!!.map { it!! }
        // `Fragments` reads from this same reader because the fragment's fields live on the
        // definition object itself.
        val fragments = Fragments(this)
        Definition(
          __typename = __typename,
          selectOptions = selectOptions,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      /**
       * When `fieldDefinition` is null, a null marshaller is passed to `writeFragment`.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fieldDefinition?.marshaller())
      }

      companion object {
        /**
         * The type condition lists the concrete definition types that carry the fragment; for
         * example, a `__typename` of `Core_SelectFieldDefinition` is in the list.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Core_NumberFieldDefinition",
            "Core_DateFieldDefinition", "Core_UrlFieldDefinition", "Core_TextFieldDefinition",
            "Core_LongTextFieldDefinition", "Core_SelectFieldDefinition",
            "Core_MediaFieldDefinition", "Core_MultipleSelectFieldDefinition",
            "Core_MultipleTextFieldDefinition", "Core_TreeFieldDefinition")))))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // No `!!` here, so `fieldDefinition` can be null when `readFragment` returns nothing.
          val fieldDefinition = readFragment<FieldDefinition>(RESPONSE_FIELDS[0]) {
            FieldDefinition(it)
          }
          Fragments(
            fieldDefinition = fieldDefinition
          )
        }
      }
    }
  }
}
