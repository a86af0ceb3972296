/*
 * Wraps one required date value for a custom field and writes it under the key value.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input for a date custom field value
 */
data class Core_CustomFieldDateInput(
  val value: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Sent through the CORE_DATETIME scalar mapping rather than as a plain string.
      writer.writeCustom("value", CustomType.CORE_DATETIME, value)
    }
  }
}
