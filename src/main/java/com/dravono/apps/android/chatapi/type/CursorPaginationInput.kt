/*
 * Holds cursor paging arguments and writes them as GraphQL input fields. The after and before
 * cursors are sent as ObjectID scalars, and only when defined.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CursorPaginationInput(
  val after: Input<String> = Input.Companion.absent(),
  val before: Input<String> = Input.Companion.absent(),
  val limit: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (this@CursorPaginationInput.after.defined) {
      writer.writeCustom("after", CustomType.OBJECTID, this@CursorPaginationInput.after.value)
    }
    if (this@CursorPaginationInput.before.defined) {
      writer.writeCustom("before", CustomType.OBJECTID, this@CursorPaginationInput.before.value)
    }
    // limit is a non-null Int, so it is written on every call.
    writer.writeInt("limit", this@CursorPaginationInput.limit)
  }
}
