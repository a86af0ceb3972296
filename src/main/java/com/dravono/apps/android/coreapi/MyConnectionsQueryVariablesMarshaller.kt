package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class MyConnectionsQueryVariablesMarshaller(
  private val query: MyConnectionsQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    // "after" is only written when the input was explicitly defined
    if (query.after.defined) {
      // A defined "after" may hold a String or null; null is written as an explicit null.
      writer.writeString("after", query.after.value)
    }
    // "count" is always written, unlike "after".
    writer.writeInt("count", query.count)
  }
}
