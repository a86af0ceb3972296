/*
 * Converts one GraphQL response object for a field of union type to and from a Kotlin value,
 * through the Apollo response reader and writer. Reading goes through invoke: it reads
 * `__typename`, then hands the same reader to Fragments, which tries each named fragment against
 * that type name. Writing mirrors this: marshaller writes `__typename` first and then delegates to
 * Fragments' marshaller, which writes the fragments in the order they are read.
 * FRAGMENT_DEFINITION is the query text that the two RESPONSE_FIELDS tables are shaped to match.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The default `__typename` is used only when a caller builds the value by hand; invoke always
 * passes the type name read from the response.
 */
data class FieldUnion(
  val __typename: String = "Core_FieldUnion",
  val fragments: Fragments
) {
  /**
   * Writes the type name before the fragments, so a reader sees the concrete type before the
   * fields that depend on it.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FieldUnion.__typename)
      this@FieldUnion.fragments.marshaller().marshal(writer)
    }
  }

  companion object {
    /**
     * Only index 0 is read or written here.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

    /**
     * The spread order in this text matches the order of fields in Fragments and the indices in
     * its RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = "fragment FieldUnion on Core_FieldUnion {\n" +
        "  __typename\n" +
        "  ...FieldInterface\n" +
        "  ...NumberField\n" +
        "  ...DateField\n" +
        "  ...UrlField\n" +
        "  ...TextField\n" +
        "  ...LongTextField\n" +
        "  ...SelectField\n" +
        "  ...MultipleSelectField\n" +
        "  ...MultipleTextField\n" +
        "  ...MediaField\n" +
        "  ...TreeField\n" +
        "}"

    operator fun invoke(reader: ResponseReader): FieldUnion {
      // A response without `__typename` fails here with a NullPointerException before any fragment
      // is read.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Fragments reads from the same reader and position, so the type name just read decides
      // which fragments it yields.
      val fragments = Fragments(reader)
      return FieldUnion(__typename, fragments)
    }

    fun Mapper() = object : ResponseFieldMapper<FieldUnion> {
      override fun map(reader: ResponseReader): FieldUnion = FieldUnion(reader)
    }
  }

  /**
   * Each property is null unless the response's type name satisfies that fragment's type
   * condition.
   */
  data class Fragments(
    val fieldInterface: FieldInterface?,
    val numberField: NumberField?,
    val dateField: DateField?,
    val urlField: UrlField?,
    val textField: TextField?,
    val longTextField: LongTextField?,
    val selectField: SelectField?,
    val multipleSelectField: MultipleSelectField?,
    val multipleTextField: MultipleTextField?,
    val mediaField: MediaField?,
    val treeField: TreeField?
  ) {
    /**
     * Writes all eleven fragments in the same order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.fieldInterface?.marshaller())
        writer.writeFragment(this@Fragments.numberField?.marshaller())
        writer.writeFragment(this@Fragments.dateField?.marshaller())
        writer.writeFragment(this@Fragments.urlField?.marshaller())
        writer.writeFragment(this@Fragments.textField?.marshaller())
        writer.writeFragment(this@Fragments.longTextField?.marshaller())
        writer.writeFragment(this@Fragments.selectField?.marshaller())
        writer.writeFragment(this@Fragments.multipleSelectField?.marshaller())
        writer.writeFragment(this@Fragments.multipleTextField?.marshaller())
        writer.writeFragment(this@Fragments.mediaField?.marshaller())
        writer.writeFragment(this@Fragments.treeField?.marshaller())
      }
    }

    companion object {
      /**
       * Index 0 accepts any of the ten concrete types, so fieldInterface is filled for each of
       * them. Indices 1 to 10 each accept exactly one type. For example, `__typename`
       * "Core_DateField" matches index 0 and index 2 only, which yields fieldInterface and
       * dateField and leaves the other nine null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_NumberField", "Core_DateField", "Core_UrlField", "Core_TextField", "Core_LongTextField", "Core_SelectField", "Core_MultipleSelectField", "Core_MultipleTextField", "Core_MediaField", "Core_TreeField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_NumberField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_DateField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_UrlField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_TextField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_LongTextField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelectField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_MultipleSelectField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_MultipleTextField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_MediaField")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_TreeField")))))

      /**
       * Index i in RESPONSE_FIELDS pairs with the i-th read below. Reordering one without the
       * other would apply the wrong type condition to a fragment.
       */
      operator fun invoke(reader: ResponseReader): Fragments {
        // The lambda builds the fragment from the reader handed to it.
        val fieldInterface = reader.readFragment<FieldInterface>(RESPONSE_FIELDS[0]) { FieldInterface(it) }
        val numberField = reader.readFragment<NumberField>(RESPONSE_FIELDS[1]) { NumberField(it) }
        val dateField = reader.readFragment<DateField>(RESPONSE_FIELDS[2]) { DateField(it) }
        val urlField = reader.readFragment<UrlField>(RESPONSE_FIELDS[3]) { UrlField(it) }
        val textField = reader.readFragment<TextField>(RESPONSE_FIELDS[4]) { TextField(it) }
        val longTextField = reader.readFragment<LongTextField>(RESPONSE_FIELDS[5]) { LongTextField(it) }
        val selectField = reader.readFragment<SelectField>(RESPONSE_FIELDS[6]) { SelectField(it) }
        val multipleSelectField = reader.readFragment<MultipleSelectField>(RESPONSE_FIELDS[7]) { MultipleSelectField(it) }
        val multipleTextField = reader.readFragment<MultipleTextField>(RESPONSE_FIELDS[8]) { MultipleTextField(it) }
        val mediaField = reader.readFragment<MediaField>(RESPONSE_FIELDS[9]) { MediaField(it) }
        val treeField = reader.readFragment<TreeField>(RESPONSE_FIELDS[10]) { TreeField(it) }
        return Fragments(
          fieldInterface =  fieldInterface,
          numberField =  numberField,
          dateField =  dateField,
          urlField =  urlField,
          textField =  textField,
          longTextField =  longTextField,
          selectField =  selectField,
          multipleSelectField =  multipleSelectField,
          multipleTextField =  multipleTextField,
          mediaField =  mediaField,
          treeField =  treeField
        )
      }

      /**
       * Lets Fragments be read on its own by Apollo code that expects a ResponseFieldMapper.
       */
      fun Mapper() = object : ResponseFieldMapper<Fragments> {
        override fun map(reader: ResponseReader): Fragments = Fragments(reader)
      }
    }
  }
}
