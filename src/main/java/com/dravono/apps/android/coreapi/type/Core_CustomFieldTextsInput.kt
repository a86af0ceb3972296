package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Custom Field Texts Input
 */
data class Core_CustomFieldTextsInput(
  /**
   * Language of the texts
   */
  val language: j_2<Core_LanguageEnum?> = j_2.c.a(),
  /**
   * Texts for the given language
   */
  val values: j_2<List<String>?> = j_2.c.a()
) : k_2 {
  /**
   * A field is written only when its flag b is set, so an omitted field differs from one sent as
   * null.
   */
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      if (language.b) {
        writer.f("language", language.a?.rawValue)
      }
      if (values.b) {
        // When the list is null the field is still written, as null, because the flag was set.
        writer.e("values", values.a?.let { it ->
          object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              for (item in it) {
                listItemWriter.b(item)
              }
            }
          }
        })
      }
    }
  }
}
