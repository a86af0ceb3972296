/*
 * Holds one select option's text and value and converts it to and from Apollo's response reader
 * and writer, using the three string fields in RESPONSE_FIELDS order. SelectFieldDefinition
 * reaches it through SelectOption.Fragments.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class SelectOptionsValue(
  val __typename: String = "Core_SelectOptionsValue",
  val text: String,
  val value: String
) {
  /**
   * The fields are written at indices 0 to 2, the same order invoke reads them.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], text)
    writer.writeString(RESPONSE_FIELDS[2], value)
  }

  companion object {
    val FRAGMENT_DEFINITION: String = "fragment SelectOptionsValue on Core_SelectOptionsValue {\n" +
        "  __typename\n" +
        "  text\n" +
        "  value\n" +
        "}"

    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("text", "text", null, false, null),
      ResponseField.forString("value", "value", null, false, null)
    )

    /**
     * All three strings are required, and any null read makes !! throw.
     */
    operator fun invoke(reader: ResponseReader): SelectOptionsValue = SelectOptionsValue(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        text = reader.readString(RESPONSE_FIELDS[1])!!,
        `value` = reader.readString(RESPONSE_FIELDS[2])!!
    )

    /**
     * Wraps invoke so this fragment can be passed where Apollo expects a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<SelectOptionsValue> = object : ResponseFieldMapper<SelectOptionsValue> {
      override fun map(responseReader: ResponseReader): SelectOptionsValue = SelectOptionsValue.invoke(responseReader)
    }
  }
}
