/*
 * Writes custom field choice input into a GraphQL request: the optional overwrite flag first, then
 * the required keys list.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input for custom field choices
 */
data class Core_CustomFieldChoicesInput(
  val overwrite: Input<Boolean> = Input.optional(true),
  val keys: @JvmSuppressWildcards List<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Because overwrite defaults to Input.optional(true), it is sent as true unless the caller
      // passes Input.absent() or another value.
      if (overwrite.defined) {
        writer.writeBoolean("overwrite", overwrite.value)
      }
      writer.writeList("keys") { listItemWriter ->
        keys.forEach { item ->
          listItemWriter.writeString(item)
        }
      }
    }
  }
}
