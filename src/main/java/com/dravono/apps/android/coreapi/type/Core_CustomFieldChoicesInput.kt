package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Input for custom field choices
 */
data class Core_CustomFieldChoicesInput(
  val overwrite: j_2<Boolean> = j_2.c.c(true),
  val keys: @JvmSuppressWildcards List<String>
) : k_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      // overwrite defaults to a defined true, so it is sent unless a caller passes an absent
      // value.
      if (overwrite.b) {
        writer.g("overwrite", overwrite.a as Boolean?)
      }
      // keys is always written; an empty list is sent as an empty array, not omitted.
      writer.h("keys") { listItemWriter ->
        keys.forEach { item ->
          listItemWriter.b(item)
        }
      }
    }
  }
}
