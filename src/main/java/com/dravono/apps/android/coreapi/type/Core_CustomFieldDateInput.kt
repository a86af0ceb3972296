package com.dravono.apps.android.coreapi.type

import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Input for a date custom field value
 */
data class Core_CustomFieldDateInput(
  val value: String
) : k_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      // The value is a string passed through the CORE_DATETIME custom type adapter, not a plain
      // string field.
      writer.b("value", CustomType.CORE_DATETIME, value)
    }
  }
}
