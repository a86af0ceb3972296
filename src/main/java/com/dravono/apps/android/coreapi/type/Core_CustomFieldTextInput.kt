/*
 * Writes a text custom field value, with an optional language, into a GraphQL request; either
 * field is left out when absent.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input for a text custom field value
 */
data class Core_CustomFieldTextInput(
  val language: Input<Core_LanguageEnum> = Input.absent(),
  val value: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (language.defined) {
        // A language that is defined but null is written as null; otherwise its enum rawValue
        // string is sent.
        val languageValue = language.value
        writer.writeString("language", languageValue?.rawValue)
      }
      if (value.defined) {
        writer.writeString("value", value.value)
      }
    }
  }
}
