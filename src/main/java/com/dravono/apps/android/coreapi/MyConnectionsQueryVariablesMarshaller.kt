package com.dravono.apps.android.coreapi

import preconditions.f_2
import preconditions.g_2

class MyConnectionsQueryVariablesMarshaller(
  private val query: MyConnectionsQuery
) : f_2 {
  override fun marshal(writer: g_2) {
    // "after" is only written when the input was explicitly defined
    if (query.after.b) {
      // The cast assumes a defined "after" holds a String; null would throw here.
      writer.f("after", query.after.a as String)
    }
    // "count" is always written, unlike "after".
    writer.a("count", query.count)
  }
}
