/*
 * Maps a tree-field GraphQL fragment from Apollo response readers into Kotlin data classes and
 * writes it back out through marshallers. Each class keeps a private RESPONSE_FIELDS array whose
 * indexes are used by both its invoke reader function and its marshaller, so the two sides must
 * agree on positions. Reading runs top-down: TreeField reads each Value, each Value reads its Path
 * objects, and Definition reads its fragment data from the same reader. FRAGMENT_DEFINITION holds
 * the query text that these mappers parse.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class TreeField(
  val __typename: String = "Core_TreeField",
  val values: List<Value>,
  val definition: Definition
) {
  /**
   * Writes the three fields in RESPONSE_FIELDS order. Each Value is written as a nested object
   * through its own marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeList(
        RESPONSE_FIELDS[1],
        values
    ) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    writer.writeObject(RESPONSE_FIELDS[2], definition.marshaller())
  }

  /**
   * One entry of the values list, carrying its own ordered list of Path objects.
   */
  data class Value(
    val __typename: String = "Core_TreeFieldValue",
    val id: String,
    val path: List<Path>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The id is declared with the ID custom type, so it goes through writeCustom with a cast to
      // CustomTypeField rather than writeString.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeList(
          RESPONSE_FIELDS[2],
          path
      ) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forList("path", "path", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }

      /**
       * Builds a Value from one object of the values list. A null path list or any null element
       * throws NullPointerException, while an empty list gives an empty path. For example, two
       * path objects give two Path entries in response order.
       */
      operator fun invoke(reader: ResponseReader): Value = Value(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          path = reader.readList(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject { Path(it) }
          }!!.map { it!! }
      )
    }
  }

  data class Definition(
    val __typename: String = "Core_TreeFieldDefinition",
    val maxChoices: Int?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // maxChoices is declared optional in RESPONSE_FIELDS, so a null value is written as null
      // rather than rejected.
      writer.writeInt(RESPONSE_FIELDS[1], maxChoices)
      // Fragment data is written into the same writer as the definition's own fields, not as a
      // nested object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      /**
       * When fieldDefinition is null, writeFragment receives null, so no fragment fields are
       * written.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fieldDefinition?.marshaller())
      }

      companion object {
        // The FieldDefinition fragment is only read for these concrete definition types
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                "__typename", "__typename", listOf(
                ResponseField.Condition.typeCondition(
                    arrayOf(
                        "Core_NumberFieldDefinition", "Core_DateFieldDefinition", "Core_UrlFieldDefinition",
                        "Core_TextFieldDefinition", "Core_LongTextFieldDefinition", "Core_SelectFieldDefinition",
                        "Core_MediaFieldDefinition", "Core_MultipleSelectFieldDefinition",
                        "Core_MultipleTextFieldDefinition", "Core_TreeFieldDefinition"
                    )
                )
            )
            )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        /**
         * readFragment runs the FieldDefinition mapper on the current object. fieldDefinition is
         * nullable because the fragment may not be read when the object's __typename is outside
         * the listed types.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            fieldDefinition = reader.readFragment(
                RESPONSE_FIELDS[0]
            ) {
              FieldDefinition(
                  it
              )
            }
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt(
          "maxChoices", "maxChoices", null, true, null
      ), ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads __typename and maxChoices, then passes the same reader to Fragments. This means the
       * FieldDefinition fields come from this definition object itself.
       */
      operator fun invoke(reader: ResponseReader): Definition = Definition(
          __typename = reader.readString(
              RESPONSE_FIELDS[0]
          )!!,
          maxChoices = reader.readInt(RESPONSE_FIELDS[1]),
          fragments = Fragments(reader)
      )
    }
  }

  data class Path(
    val __typename: String = "Core_TreePathTranslationValue",
    val value: String,
    val text: String
  ) {
    /**
     * Path has no nested objects, so its marshaller writes three plain strings in RESPONSE_FIELDS
     * order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], value)
      writer.writeString(RESPONSE_FIELDS[2], text)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("value", "value", null, false, null),
          ResponseField.forString("text", "text", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Path> = ResponseFieldMapper { invoke(it) }

      /**
       * All three strings are required, and a null from the reader for any of them throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Path = Path(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          value = reader.readString(RESPONSE_FIELDS[1])!!,
          text = reader.readString(RESPONSE_FIELDS[2])!!
      )
    }
  }

  companion object {
    /**
     * Query text for this fragment. Because it spreads FieldDefinition inside definition, that
     * fragment's text must be sent with it for the GraphQL document to be valid.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment TreeField on Core_TreeField {\n" +
            "  __typename\n" +
            "  values {\n" +
            "    __typename\n" +
            "    id\n" +
            "    path {\n" +
            "      __typename\n" +
            "      value\n" +
            "      text\n" +
            "    }\n" +
            "  }\n" +
            "  definition {\n" +
            "    __typename\n" +
            "    ...FieldDefinition\n" +
            "    maxChoices\n" +
            "  }\n" +
            "}"

    /**
     * Positions are shared by invoke and marshaller: 0 is __typename, 1 is values and 2 is
     * definition.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename", "__typename", null, false, null
        ), ResponseField.forList("values", "values", null, false, null),
        ResponseField.forObject(
            "definition", "definition", null, false, null
        )
    )

    /**
     * Wraps invoke so that the mapper can be passed to Apollo APIs expecting a
     * ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<TreeField> = ResponseFieldMapper { invoke(it) }

    /**
     * Reads values as a list of objects mapped through Value, and definition through Definition. A
     * missing required field or a null list element throws NullPointerException, so mapping fails
     * as a whole instead of returning a partial TreeField.
     */
    operator fun invoke(reader: ResponseReader): TreeField = TreeField(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        values = reader.readList(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { Value(it) }
        }!!.map { it!! },
        definition = reader.readObject(
            RESPONSE_FIELDS[2]
        ) { Definition(it) }!!
    )
  }
}
