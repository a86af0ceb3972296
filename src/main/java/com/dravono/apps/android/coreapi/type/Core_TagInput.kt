/*
 * Tag input written as two required GraphQL string fields, with the type enum sent as its
 * rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Input tag
 */
data class Core_TagInput(
  val `value`: String,
  val type: Core_TagTypeEnum
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller({ writer ->
    writer.writeString("value", value)
    writer.writeString("type", type.rawValue)
  })
}
