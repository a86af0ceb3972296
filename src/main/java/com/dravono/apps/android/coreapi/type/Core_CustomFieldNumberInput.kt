/*
 * Wraps one required integer for a number custom field and writes it under the key value each time
 * marshal() is called.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input for a number custom field value
 */
data class Core_CustomFieldNumberInput(
  val value: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("value", value)
    }
  }
}
