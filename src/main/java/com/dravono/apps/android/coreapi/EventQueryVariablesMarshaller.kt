/*
 * Serializes an EventQuery's variables into an InputFieldWriter, writing id first and then slug,
 * so the output holds both, one or neither of them.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class EventQueryVariablesMarshaller(private val query: EventQuery) : InputFieldMarshaller {
  // Only variables that were explicitly defined are written.
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    if (query.id.defined) {
      // The id is written as the CustomType.ID custom scalar, while slug below goes out as a plain
      // string.
      writer.writeCustom("id", CustomType.ID, query.id.value)
    }
    if (query.slug.defined) {
      writer.writeString("slug", query.slug.value)
    }
  }
}
