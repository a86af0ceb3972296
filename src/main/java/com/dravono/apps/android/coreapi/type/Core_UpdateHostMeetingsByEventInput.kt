/*
 * Holds one optional boolean as a GraphQL input object and writes it through the Apollo marshaller
 * when the request is built.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_UpdateHostMeetingsByEventInput (
  val isAvailable: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An absent value, the default, writes no key at all.
      if (isAvailable.defined) {
        writer.writeBoolean("isAvailable", isAvailable.value)
      }
    }
  }
}
