/*
 * Converts a date-field GraphQL fragment between Apollo's response reader and writer and nested
 * Kotlin data classes. Reading starts at the outer companion's invoke, which reads the scalar
 * fields and hands the nested objects to Value and Definition; Definition passes the same reader
 * on to Fragments, which reads the FieldDefinition fragment. Writing mirrors this through each
 * class's marshaller(). Every reader and writer call picks its field by index in its own class's
 * RESPONSE_FIELDS, so those arrays and the calls must stay in the same order. Mapper() only wraps
 * invoke as a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

data class DateField(
  val __typename: String = "Core_DateField",
  val id: String,
  val name: String,
  val value: Value?,
  val definition: Definition
) {
  /**
   * Writes the fields in the order of RESPONSE_FIELDS. A null value is passed on as a null object,
   * while definition is always written.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast holds only while index 1 is built with forCustomType. If the array is reordered,
    // this line throws ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    // The safe call matches the value field being declared optional (true) at index 3.
    writer.writeObject(RESPONSE_FIELDS[3], value?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], definition.marshaller())
  }

  data class Value(
    val __typename: String = "Core_DateFieldValue",
    val date: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // date is written as a custom scalar of type CORE_DATETIME but held as a plain String.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, date)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("date", "date", null, false, CustomType.CORE_DATETIME, null)
      )

      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { responseReader ->
        this.invoke(responseReader)
      }

      /**
       * Both fields are declared non-optional, so the !! throws NullPointerException if the
       * response omits either one.
       */
      operator fun invoke(reader: ResponseReader): Value {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val date = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Value(
          __typename = __typename,
          date = date
        )
      }
    }
  }

  data class Definition(
    val __typename: String = "Core_DateFieldDefinition",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written onto this same writer, not as a nested object, because a
      // fragment spread adds fields at the level of definition itself.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fieldDefinition?.marshaller())
      }

      companion object {
        /**
         * The type condition lists the definition typenames for which the FieldDefinition fragment
         * is read.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_NumberFieldDefinition", "Core_DateFieldDefinition", "Core_UrlFieldDefinition", "Core_TextFieldDefinition", "Core_LongTextFieldDefinition", "Core_SelectFieldDefinition", "Core_MediaFieldDefinition", "Core_MultipleSelectFieldDefinition", "Core_MultipleTextFieldDefinition", "Core_TreeFieldDefinition"))))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          this.invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // fieldDefinition is nullable, and no !! is applied, so a missing fragment yields null,
          // not an exception.
          val fieldDefinition = reader.readFragment<FieldDefinition>(RESPONSE_FIELDS[0]) { fragmentReader ->
            FieldDefinition.invoke(fragmentReader)
          }
          return Fragments(
            fieldDefinition = fieldDefinition
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { responseReader ->
        this.invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Definition {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not from a nested object, which keeps it in step
        // with how marshaller() writes it.
        val fragments = Fragments.invoke(reader)
        return Definition(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forObject("value", "value", null, true, null),
      ResponseField.forObject("definition", "definition", null, false, null)
    )

    /**
     * The query text spreads ...FieldDefinition, so any GraphQL document that uses this fragment
     * must also include that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String = "fragment DateField on Core_DateField {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  value {\n" +
        "    __typename\n" +
        "    date\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "  }\n" +
        "}"

    fun Mapper(): ResponseFieldMapper<DateField> = ResponseFieldMapper { responseReader ->
      this.invoke(responseReader)
    }

    /**
     * Reads fields in array order. Each required field is forced with !!, so an absent required
     * field fails here with NullPointerException.
     */
    operator fun invoke(reader: ResponseReader): DateField {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      // value has no !!, which matches its optional declaration. A null response object leaves it
      // null.
      val value = reader.readObject<Value>(RESPONSE_FIELDS[3]) { reader ->
        Value.invoke(reader)
      }
      // definition is declared non-optional, so a null object here throws.
      val definition = reader.readObject<Definition>(RESPONSE_FIELDS[4]) { reader ->
        Definition.invoke(reader)
      }!!
      return DateField(
        __typename = __typename,
        id = id,
        name = name,
        value = value,
        definition = definition
      )
    }
  }
}
