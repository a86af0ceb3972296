package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Input for a text custom field value
 */
data class Core_CustomFieldTextInput(
  val language: j_2<Core_LanguageEnum> = j_2.c.a(),
  val value: j_2<String> = j_2.c.a()
) : k_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      if (language.b) {
        // The enum is sent by its rawValue; a defined null language writes an explicit null.
        val languageValue = language.a as Core_LanguageEnum?
        writer.f("language", languageValue?.rawValue)
      }
      // value follows the same rule: omitted when absent, null when defined as null.
      if (value.b) {
        writer.f("value", value.a as String?)
      }
    }
  }
}
