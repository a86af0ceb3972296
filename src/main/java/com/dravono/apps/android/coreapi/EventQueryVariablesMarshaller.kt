package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.g_2
import java.io.IOException

class EventQueryVariablesMarshaller(private val query: EventQuery) : f_2 {
  // Only variables that were explicitly defined are written.
  @Throws(IOException::class)
  override fun marshal(writer: g_2) {
    // The flag b marks a variable as set, so an unset id is omitted rather than written as null.
    if (query.id.b) {
      writer.b("id", CustomType.ID, query.id.a)
    }
    if (query.slug.b) {
      // Slug is written as a plain string, unlike id, which goes out as CustomType.ID.
      writer.f("slug", query.slug.a as String?)
    }
  }
}
