/*
 * Converts the LongTextField GraphQL fragment between Apollo response readers and writers. Each
 * data class has a companion invoke that reads values by indexing its own RESPONSE_FIELDS array,
 * and a marshaller that writes them back through entries of that same array. Parsing starts at
 * LongTextField.invoke, which reads the typename, then the optional value object and the required
 * definition object, handing each to the nested class's invoke. Definition also passes the same
 * reader to Fragments, which reads the shared FieldDefinition fragment.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LongTextField(
  val __typename: String = "Core_LongTextField",
  val value: Value?,
  val definition: Definition
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@LongTextField.__typename)
      // A null value writes a null object, which the nullable "value" ResponseField allows.
      it.writeObject(RESPONSE_FIELDS[1], this@LongTextField.value?.marshaller())
      it.writeObject(RESPONSE_FIELDS[2], this@LongTextField.definition.marshaller())
    }
  }

  data class Value(
    val __typename: String = "Core_LongTextFieldValue",
    val longText: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
        it.writeString(RESPONSE_FIELDS[1], this@Value.longText)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("longText", "longText", null, false, null)
      )

      /**
       * Both fields are declared non-nullable, so the !! throws a NullPointerException when either
       * is missing from the response.
       */
      operator fun invoke(reader: ResponseReader): Value = reader.run {
        Value(
          readString(RESPONSE_FIELDS[0])!!,
          readString(RESPONSE_FIELDS[1])!!
        )
      }

      /**
       * Wraps invoke so callers that expect a ResponseFieldMapper can parse a Value.
       */
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { reader ->
              Value(reader)
          }
    }

  }

  data class Definition(
    val __typename: String = "Core_LongTextFieldDefinition",
    val placeholder: String?,
    val maxCharacters: Int?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this@Definition.__typename)
        it.writeString(RESPONSE_FIELDS[1], this@Definition.placeholder)
        it.writeInt(RESPONSE_FIELDS[2], this@Definition.maxCharacters)
        // Fragment fields are written into the same writer instead of a nested object, because a
        // fragment spread adds its fields to the enclosing selection.
        this@Definition.fragments.marshaller().marshal(it)
      }
    }

    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          val `fieldDefinition` = this@Fragments.fieldDefinition
          it.writeFragment(`fieldDefinition`?.marshaller())
        }
      }

      companion object {
        /**
         * The type condition lists the definition typenames that FieldDefinition applies to. For
         * any other typename, Apollo's readFragment returns null, so fieldDefinition stays null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_NumberFieldDefinition", "Core_DateFieldDefinition", "Core_UrlFieldDefinition", "Core_TextFieldDefinition", "Core_LongTextFieldDefinition", "Core_SelectFieldDefinition", "Core_MediaFieldDefinition", "Core_MultipleSelectFieldDefinition", "Core_MultipleTextFieldDefinition", "Core_TreeFieldDefinition"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(readFragment<FieldDefinition>(RESPONSE_FIELDS[0]) { reader ->
            FieldDefinition.invoke(reader)
          })
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                Fragments(reader)
            }

      }

    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("placeholder", "placeholder", null, true, null),
        ResponseField.forInt("maxCharacters", "maxCharacters", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only the typename is forced with !!. Placeholder and maxCharacters stay null when absent,
       * because their fields are marked nullable.
       */
      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        Definition(
          readString(RESPONSE_FIELDS[0])!!,
          readString(RESPONSE_FIELDS[1]),
          readInt(RESPONSE_FIELDS[2]),
          Definition.Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { reader ->
              Definition(reader)
          }
    }

  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("value", "value", null, true, null),
      ResponseField.forObject("definition", "definition", null, false, null)
    )

    /**
     * This query text has to select the same fields that the RESPONSE_FIELDS arrays read. The
     * definition block pulls in the FieldDefinition spread, which Fragments parses.
     */
    val FRAGMENT_DEFINITION: String = "fragment LongTextField on Core_LongTextField {\n" +
        "  __typename\n" +
        "  value {\n" +
        "    __typename\n" +
        "    longText\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "    placeholder\n" +
        "    maxCharacters\n" +
        "  }\n" +
        "}"

    /**
     * The value object may be null, but definition is forced with !!, so a response without a
     * definition throws.
     */
    operator fun invoke(reader: ResponseReader): LongTextField = reader.run {
      LongTextField(
        readString(RESPONSE_FIELDS[0])!!,
        readObject<Value>(RESPONSE_FIELDS[1]) { reader ->
          Value.invoke(reader)
        },
        readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
          Definition.invoke(reader)
        }!!
        )
      }

    /**
     * Gives Apollo a ResponseFieldMapper that parses a whole LongTextField through invoke.
     */
    fun Mapper(): ResponseFieldMapper<LongTextField> = ResponseFieldMapper { reader ->
            LongTextField(reader)
        }

  }
}
