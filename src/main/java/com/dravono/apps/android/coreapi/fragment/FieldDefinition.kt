/*
 * Converts one GraphQL fragment result between Apollo's response reader/writer and Kotlin data
 * classes, and carries the fragment's query text. Every class keeps a private RESPONSE_FIELDS
 * array. Its companion invoke reads fields by index from that array, and its marshaller writes
 * them back by the same indices, so each array's order is the contract both directions share.
 * FieldDefinition delegates its nested objects to the NameTranslation, PlaceholderTranslation and
 * Section classes. Each of these reads and writes through its own array in the same way.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Only placeholder and section may be null. The two translation lists are non-null, but they can
 * be empty when the response holds empty arrays.
 */
data class FieldDefinition(
  val __typename: String = "Core_FieldDefinitionInterface",
  val id: String,
  val name: String,
  val nameTranslations: List<NameTranslation>,
  val placeholder: String?,
  val placeholderTranslations: List<PlaceholderTranslation>,
  val section: Section?
) {
  /**
   * Writes the seven fields in RESPONSE_FIELDS order, so each writer call's index must keep
   * matching the name declared at that position.
   */
  fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], this@FieldDefinition.__typename)
      // The id field is declared with CustomType.ID, so the entry is cast to CustomTypeField to
      // use writeCustom; the Kotlin value stays a plain String.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@FieldDefinition.id)
      writer.writeString(RESPONSE_FIELDS[2], this@FieldDefinition.name)
      // Each list item is handed to writeObject through its own marshaller, which nests a
      // NameTranslation's three fields under this list entry.
      writer.writeList(RESPONSE_FIELDS[3], this@FieldDefinition.nameTranslations) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[4], this@FieldDefinition.placeholder)
      writer.writeList(RESPONSE_FIELDS[5], this@FieldDefinition.placeholderTranslations) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
      // A null section passes a null marshaller, so section is written as absent rather than as an
      // empty object.
      writer.writeObject(RESPONSE_FIELDS[6], this@FieldDefinition.section?.marshaller())
    }
  }

  companion object {
    /**
     * Positional field table read by invoke and written by marshaller. The fourth boolean argument
     * marks a field optional: it is true only for placeholder and section, matching the nullable
     * properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forList("nameTranslations", "nameTranslations", null, false, null),
      ResponseField.forString("placeholder", "placeholder", null, true, null),
      ResponseField.forList("placeholderTranslations", "placeholderTranslations", null, false, null),
      ResponseField.forObject("section", "section", null, true, null)
    )

    /**
     * The GraphQL fragment text. trimMargin removes everything up to and including each leading
     * '|', so the query starts at column zero. Its selections must stay in step with the
     * RESPONSE_FIELDS names here and in the nested classes.
     */
    val FRAGMENT_DEFINITION: String = """
          |fragment FieldDefinition on Core_FieldDefinitionInterface {
          |  __typename
          |  id
          |  name
          |  nameTranslations {
          |    __typename
          |    value
          |    language
          |  }
          |  placeholder
          |  placeholderTranslations {
          |    __typename
          |    value
          |    language
          |  }
          |  section {
          |    __typename
          |    description
          |    id
          |    name
          |  }
          |}
          """.trimMargin()


    /**
     * Adapts invoke to Apollo's mapper interface, so a caller receives the same result as calling
     * FieldDefinition(reader) directly.
     */
    fun Mapper(): ResponseFieldMapper<FieldDefinition> = object : ResponseFieldMapper<FieldDefinition> {
      override
      fun map(responseReader: ResponseReader) = FieldDefinition.invoke(responseReader)
    }

    operator
    /**
     * Builds the object from the reader. Every field not marked optional is forced with !!, so a
     * missing or null value throws NullPointerException instead of producing a partial object.
     */
    fun invoke(reader: ResponseReader): FieldDefinition {
      @Suppress("NAME_SHADOWING")
      val __typename = reader.readString(RESPONSE_FIELDS[0]) !!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) !!
      val name = reader.readString(RESPONSE_FIELDS[2]) !!
      // Each element is read as a nested object by the NameTranslation invoke. The outer !!
      // rejects a null list, and the map with !! rejects any null element, turning
      // List<NameTranslation?> into List<NameTranslation>.
      val nameTranslations = reader.readList<NameTranslation>(RESPONSE_FIELDS[3]) {
        it.readObject<NameTranslation> { NameTranslation(it) }
      } !!.map { it !! }
      // Optional field: a null or absent placeholder is kept as null rather than forced.
      val placeholder = reader.readString(RESPONSE_FIELDS[4])
      val placeholderTranslations = reader.readList<PlaceholderTranslation>(RESPONSE_FIELDS[5]) {
        it.readObject<PlaceholderTranslation> { PlaceholderTranslation(it) }
      } !!.map { it !! }
      // The lambda runs only when a section object is present. Otherwise section stays null, as
      // the optional flag allows.
      val section = reader.readObject<Section>(RESPONSE_FIELDS[6]) {
        Section(it)
      }
      return FieldDefinition(
        __typename = __typename,
        id = id,
        name = name,
        nameTranslations = nameTranslations,
        placeholder = placeholder,
        placeholderTranslations = placeholderTranslations,
        section = section
      )
    }
  }

  /**
   * One translated name entry. __typename defaults to the Core_TranslationString type name when
   * the class is built in code.
   */
  data class NameTranslation(
    val __typename: String = "Core_TranslationString",
    val value: String,
    val language: Core_LanguageEnum
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@NameTranslation.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@NameTranslation.value)
        // The enum is written as its rawValue string, the same text that invoke later reads back
        // with readString.
        writer.writeString(RESPONSE_FIELDS[2], this@NameTranslation.language.rawValue)
      }
    }

    companion object {
      /**
       * The language field is declared as an enum field but is read and written as a string by
       * index 2.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forEnum("language", "language", null, false, null)
      )


      fun Mapper(): ResponseFieldMapper<NameTranslation> = object : ResponseFieldMapper<NameTranslation> {
        override
        fun map(responseReader: ResponseReader) = NameTranslation.invoke(responseReader)
      }

      operator
      fun invoke(reader: ResponseReader): NameTranslation {
        @Suppress("NAME_SHADOWING")
        val __typename = reader.readString(RESPONSE_FIELDS[0]) !!
        val value = reader.readString(RESPONSE_FIELDS[1]) !!
        // The raw string is forced non-null first and then converted through
        // Core_LanguageEnum.safeValueOf.
        val language = Core_LanguageEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[2]) !!)
        return NameTranslation(
          __typename = __typename,
          value = value,
          language = language
        )
      }
    }
  }

  /**
   * Same three fields and wire layout as NameTranslation, kept as a separate type for the
   * placeholderTranslations list.
   */
  data class PlaceholderTranslation(
    val __typename: String = "Core_TranslationString",
    val value: String,
    val language: Core_LanguageEnum
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@PlaceholderTranslation.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@PlaceholderTranslation.value)
        writer.writeString(RESPONSE_FIELDS[2], this@PlaceholderTranslation.language.rawValue)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forEnum("language", "language", null, false, null)
      )


      fun Mapper(): ResponseFieldMapper<PlaceholderTranslation> = object : ResponseFieldMapper<PlaceholderTranslation> {
        override
        fun map(responseReader: ResponseReader) = PlaceholderTranslation.invoke(responseReader)
      }

      operator
      fun invoke(reader: ResponseReader): PlaceholderTranslation {
        @Suppress("NAME_SHADOWING")
        val __typename = reader.readString(RESPONSE_FIELDS[0]) !!
        val value = reader.readString(RESPONSE_FIELDS[1]) !!
        val language = Core_LanguageEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[2]) !!)
        return PlaceholderTranslation(
          __typename = __typename,
          value = value,
          language = language
        )
      }
    }
  }

  /**
   * The section object nested in a field definition. Only description is optional, matching the
   * nullable flag at index 1 of its table.
   */
  data class Section(
    val __typename: String = "Core_FieldDefinitionSection",
    val description: String?,
    val id: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Section.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Section.description)
        // The same CustomTypeField cast as the outer id, because this id is also declared with
        // CustomType.ID.
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Section.id)
        writer.writeString(RESPONSE_FIELDS[3], this@Section.name)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null)
      )


      fun Mapper(): ResponseFieldMapper<Section> = object : ResponseFieldMapper<Section> {
        override
        fun map(responseReader: ResponseReader) = Section.invoke(responseReader)
      }

      operator
      fun invoke(reader: ResponseReader): Section {
        @Suppress("NAME_SHADOWING")
        val __typename = reader.readString(RESPONSE_FIELDS[0]) !!
        // Not forced with !!, so a section without a description maps to null.
        val description = reader.readString(RESPONSE_FIELDS[1])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) !!
        val name = reader.readString(RESPONSE_FIELDS[3]) !!
        return Section(
          __typename = __typename,
          description = description,
          id = id,
          name = name
        )
      }
    }
  }

}
