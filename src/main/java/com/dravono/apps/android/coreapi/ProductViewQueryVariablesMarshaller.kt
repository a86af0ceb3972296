/*
 * Serializes ProductViewQuery's variables through an InputFieldWriter: viewId is written on every
 * call as a custom ID, while search, cursor and filter appear only when defined.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException

class ProductViewQueryVariablesMarshaller(
  private val query: ProductViewQuery
) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("viewId", CustomType.ID, query.viewId)
    // Optional inputs are written only when they were defined
    if (query.search.defined) {
      writer.writeString("search", query.search.value)
    }
    if (query.cursor.defined) {
      // A defined cursor or filter that holds null passes null to writeObject, because the safe
      // call skips the marshaller.
      writer.writeObject("cursor", query.cursor.value?.marshaller())
    }
    if (query.filter.defined) {
      writer.writeObject("filter", query.filter.value?.marshaller())
    }
  }
}
