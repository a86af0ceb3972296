/*
 * Builds the GraphQL input for one custom field value: a required definition id plus optional
 * typed payloads (choices, text, texts, number, date). marshal writes the id first, then hands
 * each defined nested input to its own marshaller, so nested objects are serialized recursively
 * through the same writer.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Custom field value
 */
data class Core_CustomFieldUnionInput(
  /**
   * Id of the custom field's definition
   */
  val definitionId: kotlin.String,
  val choices: Input<Core_CustomFieldChoicesInput?> = Input.absent(),
  /**
   * a text value for a field
   */
  val text: Input<Core_CustomFieldTextInput?> = Input.absent(),
  val texts: Input<List<Core_CustomFieldTextsInput>?> = Input.absent(),
  val number: Input<Core_CustomFieldNumberInput?> = Input.absent(),
  val date: Input<Core_CustomFieldDateInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // definitionId is not wrapped in Input, so it is always written, as the ID custom scalar,
      // whichever payload fields are set.
      writer.writeCustom("definitionId", CustomType.ID, definitionId)
      if (choices.defined) {
        writer.writeObject("choices", choices.value?.marshaller())
      }
      if (text.defined) {
        writer.writeObject("text", text.value?.marshaller())
      }
      if (texts.defined) {
        writer.writeList("texts", texts.value?.let { it ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // Each element is a Core_CustomFieldTextsInput, written as a nested object through
              // its own marshaller, in list order.
              for (item in it) {
                listItemWriter.writeObject(item.marshaller())
              }
            }
          }
        })
      }
      if (number.defined) {
        writer.writeObject("number", number.value?.marshaller())
      }
      if (date.defined) {
        writer.writeObject("date", date.value?.marshaller())
      }
    }
  }
}
