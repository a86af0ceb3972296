/*
 * Maps the GraphQL fragment NumberField between Apollo's response reader and writer and Kotlin
 * data classes. Parsing starts at the outer companion invoke, which reads __typename, an optional
 * value object and a required definition object, handing each nested object to its own companion
 * invoke. Definition passes the same reader on to Fragments to pick up the shared FieldDefinition
 * fragment. The marshaller methods walk the same tree the other way, so each RESPONSE_FIELDS array
 * must keep the order its indexed reads and writes expect.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class NumberField(
  val __typename: String = "Core_NumberField",
  val value: Value?,
  val definition: Definition
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // A null value writes a null object, which matches index 1 being declared nullable in the
    // outer field list.
    writer.writeObject(RESPONSE_FIELDS[1], this.value?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], this.definition.marshaller())
  }

  data class Value(
    val __typename: String = "Core_NumberFieldValue",
    val number: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this.number)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("number", "number", null, false, null)
      )

      /**
       * Both reads use !!, so a response missing __typename or number throws NullPointerException
       * instead of building a Value.
       */
      operator fun invoke(reader: ResponseReader): Value {
        return Value(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          number = reader.readInt(RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Definition(
    val __typename: String = "Core_NumberFieldDefinition",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment goes into this same writer rather than a nested object, mirroring how invoke
      // passes the same reader to Fragments.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(
          this@Fragments.fieldDefinition?.marshaller()
        )
      }

      companion object {
        /**
         * The fragment is read only when __typename matches one of these types, so a definition
         * type left off this list cannot fill fieldDefinition.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(
                arrayOf(
                  "Core_NumberFieldDefinition", "Core_DateFieldDefinition",
                  "Core_UrlFieldDefinition", "Core_TextFieldDefinition",
                  "Core_LongTextFieldDefinition", "Core_SelectFieldDefinition",
                  "Core_MediaFieldDefinition", "Core_MultipleSelectFieldDefinition",
                  "Core_MultipleTextFieldDefinition",
                  "Core_TreeFieldDefinition"
                )
              )
            )
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // fieldDefinition is nullable because the type condition can leave the fragment unread.
          return Fragments(
            fieldDefinition = reader.readFragment<com.dravono.apps.android.coreapi.fragment.FieldDefinition>(
              RESPONSE_FIELDS[0]
            ) { reader ->
              FieldDefinition(reader)
            }
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The definition's __typename is read first, then the same reader is handed to Fragments for
       * the fragment fields on this object.
       */
      operator fun invoke(reader: ResponseReader): Definition {
        return Definition(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Only value is nullable here; definition is declared required and is unwrapped with !! when
     * read.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("value", "value", null, true, null),
      ResponseField.forObject("definition", "definition", null, false, null)
    )

    /**
     * GraphQL text for this fragment; its selections must stay in step with the RESPONSE_FIELDS
     * arrays.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment NumberField on Core_NumberField {\n" + "  __typename\n" +
        "  value {\n" + "    __typename\n" + "    number\n" + "  }\n" + "  definition {\n" +
        "    __typename\n" + "    ...FieldDefinition\n" + "  }\n" + "}"

    /**
     * A response with value null and a definition of type Core_NumberFieldDefinition yields
     * NumberField(value = null) with its FieldDefinition filled. A missing definition throws
     * through !!.
     */
    operator fun invoke(reader: ResponseReader): NumberField {
      return NumberField(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          value = reader.readObject<Value>(RESPONSE_FIELDS[1]) { reader -> Value(reader) },
          definition = reader.readObject<Definition>(RESPONSE_FIELDS[2]) { reader -> Definition(reader) }!!)
    }

    /**
     * Wraps invoke so Apollo calls that take a ResponseFieldMapper can parse this fragment.
     */
    fun Mapper(): ResponseFieldMapper<NumberField> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
