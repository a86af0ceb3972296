/*
 * Holds a multiple-select field definition read from a response and can write it back. Reading
 * goes through the companion's invoke, which reads typename, id, name and the selectOptions list
 * in turn and builds each option through SelectOption's invoke; that invoke in turn reads the
 * option's SelectOptionsValue fragment through Fragments. Writing runs the other way: each
 * marshaller writes its fields and nests the marshallers of the options and their fragments. Every
 * RESPONSE_FIELDS array is read by index, so its order must match the reads and writes that use
 * it.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class MultipleSelectFieldDefinition(
  val __typename: String = "Core_MultipleSelectFieldDefinition",
  val id: String,
  val name: String,
  val selectOptions: List<SelectOption>
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because writeCustom takes a CustomTypeField; it holds only because
    // RESPONSE_FIELDS[1] is built with forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeList(RESPONSE_FIELDS[3], selectOptions) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        } }
  }

  data class SelectOption(
    val __typename: String = "Core_SelectOptionsValue",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer as the option's typename, not into a nested
      // object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val selectOptionsValue: SelectOptionsValue
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(selectOptionsValue.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment must yield a value; a null result throws at the non-null assertion instead
         * of building Fragments without one.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(selectOptionsValue = reader.readFragment(RESPONSE_FIELDS[0])
            { reader2 -> SelectOptionsValue(reader2) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The option's __typename is read first, then the fragment reads from the same reader; a
       * missing __typename throws.
       */
      operator fun invoke(reader: ResponseReader): SelectOption = SelectOption(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<SelectOption> = object : ResponseFieldMapper<SelectOption> {
        override fun map(responseReader: ResponseReader): SelectOption = SelectOption.invoke(responseReader)
      }
    }
  }

  companion object {
    val FRAGMENT_DEFINITION: String = "fragment MultipleSelectFieldDefinition on Core_MultipleSelectFieldDefinition {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  selectOptions {\n" +
        "    __typename\n" +
        "    ...SelectOptionsValue\n" +
        "  }\n" +
        "}"

    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forList("selectOptions", "selectOptions", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): MultipleSelectFieldDefinition = MultipleSelectFieldDefinition(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!,
        selectOptions = reader.readList(RESPONSE_FIELDS[3]) { it.readObject<SelectOption> { reader -> SelectOption.invoke(reader)
        } }!!.map { it!! }
    )

    fun Mapper(): ResponseFieldMapper<MultipleSelectFieldDefinition> = object : ResponseFieldMapper<MultipleSelectFieldDefinition> {
      override fun map(responseReader: ResponseReader): MultipleSelectFieldDefinition = MultipleSelectFieldDefinition.invoke(responseReader)
    }
  }
}
