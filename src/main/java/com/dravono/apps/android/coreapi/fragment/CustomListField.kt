/*
 * Models a GraphQL fragment for a custom field that holds a list of strings, and converts it to
 * and from Apollo response data. RESPONSE_FIELDS fixes the order and kind of the four fields.
 * invoke reads them in that order through a ResponseReader, Mapper wraps invoke for Apollo, and
 * marshaller writes them back in the same order. Every field is required, so a missing value
 * throws while reading.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class CustomListField(
  val __typename: String = "Core_CustomListField",
  val id: String,
  val name: String,
  val values: List<String>
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is declared as a custom type of CustomType.ID, so the array entry is cast to
    // CustomTypeField and written with writeCustom.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    // Each item is written as a string; a null list writes no items.
    writer.writeList(RESPONSE_FIELDS[3], values) { items, listItemWriter ->
      items?.forEach { listItemWriter.writeString(it) }
    }
  }

  companion object {
    /**
     * Indices 0 to 3 are shared by marshaller and invoke, so reordering this array pairs values
     * with the wrong fields.
     */
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forList("values", "values", null, false, null))

    val FRAGMENT_DEFINITION: String = "fragment CustomListField on Core_CustomListField {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  values\n" +
        "}"

    fun Mapper(): ResponseFieldMapper<CustomListField> = ResponseFieldMapper { responseReader ->
      CustomListField.invoke(responseReader)
    }

    operator fun invoke(reader: ResponseReader): CustomListField {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      // The first !! rejects a missing list, and map { it!! } rejects null elements, so ["a",
      // null] throws.
      val values = reader.readList(RESPONSE_FIELDS[3]) {
        it.readString()
      }!!.map { it!! }

      return CustomListField(__typename, id, name, values)
    }
  }
}
