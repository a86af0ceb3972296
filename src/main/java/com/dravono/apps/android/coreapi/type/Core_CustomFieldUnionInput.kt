package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Custom field value
 */
data class Core_CustomFieldUnionInput(
  /**
   * Id of the custom field's definition
   */
  val definitionId: kotlin.String,
  val choices: j_2<Core_CustomFieldChoicesInput?> = j_2.c.a(),
  /**
   * a text value for a field
   */
  val text: j_2<Core_CustomFieldTextInput?> = j_2.c.a(),
  val texts: j_2<List<Core_CustomFieldTextsInput>?> = j_2.c.a(),
  val number: j_2<Core_CustomFieldNumberInput?> = j_2.c.a(),
  val date: j_2<Core_CustomFieldDateInput?> = j_2.c.a()
) : k_2 {
  /**
   * definitionId is required and always written; every other field is sent only when its flag b is
   * set.
   */
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.b("definitionId", CustomType.ID, definitionId)
      if (choices.b) {
        writer.c("choices", choices.a?.marshaller())
      }
      if (text.b) {
        writer.c("text", text.a?.marshaller())
      }
      if (texts.b) {
        // Each list entry writes itself through its own marshaller, so an empty list yields an
        // empty array.
        writer.e("texts", texts.a?.let { it ->
          object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              for (item in it) {
                listItemWriter.c(item.marshaller())
              }
            }
          }
        })
      }
      if (number.b) {
        writer.c("number", number.a?.marshaller())
      }
      if (date.b) {
        writer.c("date", date.a?.marshaller())
      }
    }
  }
}
