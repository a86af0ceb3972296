package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Input for defining a Date Range
 */
data class Core_DateRangeInput(
  /**
   * Start date
   */
  val start: j_2<String?> = j_2.c.a(),
  /**
   * End date
   */
  val end: j_2<String?> = j_2.c.a()
) : k_2 {
  /**
   * Either bound can be left out, which lets a range be open at the start or the end.
   */
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      if (start.b) {
        // Dates go through the CORE_DATETIME custom type rather than as plain strings.
        writer.b("start", CustomType.CORE_DATETIME, start.a)
      }
      if (end.b) {
        writer.b("end", CustomType.CORE_DATETIME, end.a)
      }
    }
  }
}
