package com.dravono.apps.android.coreapi.type

import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Input for a number custom field value
 */
data class Core_CustomFieldNumberInput(
  val value: Int
) : k_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      // value is required and always written as an Int, including zero.
      writer.a("value", value)
    }
  }
}
