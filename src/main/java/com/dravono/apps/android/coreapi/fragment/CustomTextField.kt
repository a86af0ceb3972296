/*
 * Models a GraphQL fragment for a custom field that holds a single text value, and converts it to
 * and from Apollo response data. invoke reads __typename, id, name and value in the order fixed by
 * RESPONSE_FIELDS. Mapper wraps invoke for Apollo, and marshaller writes the fields back in that
 * same order.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class CustomTextField(
  val __typename: String = "Core_CustomTextField",
  val id: String,
  val name: String,
  val value: String
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is a CustomType.ID custom type, so it goes through writeCustom rather than writeString.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeString(RESPONSE_FIELDS[3], value)
  }

  companion object {
    /**
     * marshaller and invoke address entries by index 0 to 3, so this order must stay in step with
     * both.
     */
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("value", "value", null, false, null))

    /**
     * Selects the same four fields as RESPONSE_FIELDS, in the same order.
     */
    val FRAGMENT_DEFINITION: String = "fragment CustomTextField on Core_CustomTextField {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  value\n" +
        "}"

    fun Mapper(): ResponseFieldMapper<CustomTextField> = ResponseFieldMapper { responseReader ->
      CustomTextField.invoke(responseReader)
    }

    operator fun invoke(reader: ResponseReader): CustomTextField {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      // value is declared non-null, so a null or absent value throws here instead of producing an
      // empty field.
      val value = reader.readString(RESPONSE_FIELDS[3])!!

      return CustomTextField(__typename, id, name, value)
    }
  }
}
