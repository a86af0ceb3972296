package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Cursor pagination parameters
 */
data class Core_CursorPaginationInput(
  val after: j_2<String> = j_2.c.a(),
  val first: j_2<Int> = j_2.c.a(),
  val before: j_2<String> = j_2.c.a(),
  val last: j_2<Int> = j_2.c.a()
) : k_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      // Each field is written only when defined, so unset arguments leave their keys out rather
      // than sending null.
      if (after.b) {
        writer.f("after", after.a as String?)
      }
      if (first.b) {
        // first and last are written as plain integers; any limits on them are not enforced here.
        writer.a("first", first.a as Int?)
      }
      if (before.b) {
        writer.f("before", before.a as String?)
      }
      if (last.b) {
        writer.a("last", last.a as Int?)
      }
    }
  }
}
