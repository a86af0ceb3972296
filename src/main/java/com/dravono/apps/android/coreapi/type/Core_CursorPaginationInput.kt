/*
 * Writes cursor pagination arguments into a GraphQL request, emitting only the fields the caller
 * defined, so the Input.absent() defaults leave every key out.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Cursor pagination parameters
 */
data class Core_CursorPaginationInput(
  val after: Input<String> = Input.absent(),
  val first: Input<Int> = Input.absent(),
  val before: Input<String> = Input.absent(),
  val last: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Each field is checked on its own, so any mix may be sent; for example, passing only first
      // = Input.optional(10) writes just first with 10.
      if (after.defined) {
        writer.writeString("after", after.value)
      }
      if (first.defined) {
        writer.writeInt("first", first.value)
      }
      if (before.defined) {
        writer.writeString("before", before.value)
      }
      if (last.defined) {
        writer.writeInt("last", last.value)
      }
    }
  }
}
