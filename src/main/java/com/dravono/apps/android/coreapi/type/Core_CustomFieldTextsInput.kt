/*
 * Serializes a language and its list of texts into GraphQL input through Apollo's
 * InputFieldWriter. A field is written only when its Input is defined, so absent fields are
 * omitted while a defined null is sent as null.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Custom Field Texts Input
 */
data class Core_CustomFieldTextsInput(
  /**
   * Language of the texts
   */
  val language: Input<Core_LanguageEnum?> = Input.absent(),
  /**
   * Texts for the given language
   */
  val values: Input<List<String>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (language.defined) {
        // The enum is sent by its rawValue string, not by its Kotlin constant name.
        writer.writeString("language", language.value?.rawValue)
      }
      if (values.defined) {
        writer.writeList("values", values.value?.let { it ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // Strings are written in list order, and an empty list yields an empty array.
              for (item in it) {
                listItemWriter.writeString(item)
              }
            }
          }
        })
      }
    }
  }
}
