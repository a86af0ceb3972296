package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import preconditions.m_2
import preconditions.n_2
import preconditions.o

data class NumberField(
  val __typename: String = "Core_NumberField",
  val value: Value?,
  val definition: Definition
) {
  fun marshaller(): n_2 = n_2.a { writer ->
    writer.e(RESPONSE_FIELDS[0], this.__typename)
    // A null value writes a null object for the nullable "value" field instead of omitting it.
    writer.b(RESPONSE_FIELDS[1], this.value?.marshaller())
    writer.b(RESPONSE_FIELDS[2], this.definition.marshaller())
  }

  data class Value(
    val __typename: String = "Core_NumberFieldValue",
    val number: Int
  ) {
    fun marshaller(): n_2 = n_2.a { writer ->
      writer.e(RESPONSE_FIELDS[0], this.__typename)
      writer.i(RESPONSE_FIELDS[1], this.number)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.f("number", "number", null, false, null)
      )

      /**
       * Both fields are non-nullable, so a missing __typename or number throws.
       */
      operator fun invoke(reader: o): Value {
        return Value(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          number = reader.h(RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): m_2<Value> = m_2.a { invoke(it) }
    }
  }

  data class Definition(
    val __typename: String = "Core_NumberFieldDefinition",
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 = n_2.a { writer ->
      writer.e(RESPONSE_FIELDS[0], this.__typename)
      // Fragment fields are written straight into this writer, matching the "...FieldDefinition"
      // spread in FRAGMENT_DEFINITION.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val fieldDefinition: FieldDefinition?
    ) {
      /**
       * The fragment's fields share the Definition object rather than sitting under a key of their
       * own, so they are written inline into the same writer.
       */
      fun marshaller(): n_2 = n_2.a { writer ->
        writer.a(
          this@Fragments.fieldDefinition?.marshaller()
        )
      }

      companion object {
        /**
         * The FieldDefinition fragment is read only when __typename is one of these ten definition
         * types; otherwise fieldDefinition comes back null.
         */
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.g.e(
            "__typename", "__typename", listOf(
              q_2.c_2.a.b(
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

        operator fun invoke(reader: o): Fragments {
          return Fragments(
            fieldDefinition = reader.b<com.dravono.apps.android.coreapi.fragment.FieldDefinition>(
              RESPONSE_FIELDS[0]
            ) { reader ->
              FieldDefinition(reader)
            }
          )
        }

        fun Mapper(): m_2<Fragments> = m_2.a { invoke(it) }
      }
    }

    companion object {
      /**
       * Both entries read "__typename"; index 0 fills Definition.__typename and Fragments reads
       * its own table, so index 1 is never read here.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: o): Definition {
        return Definition(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): m_2<Definition> = m_2.a { invoke(it) }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.h("value", "value", null, true, null),
      q_2.g.h("definition", "definition", null, false, null)
    )

    /**
     * The selection text must stay in step with the three RESPONSE_FIELDS entries and the nested
     * readers below.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment NumberField on Core_NumberField {\n" + "  __typename\n" +
        "  value {\n" + "    __typename\n" + "    number\n" + "  }\n" + "  definition {\n" +
        "    __typename\n" + "    ...FieldDefinition\n" + "  }\n" + "}"

    /**
     * Reads fields in RESPONSE_FIELDS order; a null __typename or definition throws via !!, while
     * value may be null because its field is marked nullable.
     */
    operator fun invoke(reader: o): NumberField {
      return NumberField(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          value = reader.d<Value>(RESPONSE_FIELDS[1]) { reader -> Value(reader) },
          definition = reader.d<Definition>(RESPONSE_FIELDS[2]) { reader -> Definition(reader) }!!)
    }

    fun Mapper(): m_2<NumberField> = m_2.a { invoke(it) }
  }
}
