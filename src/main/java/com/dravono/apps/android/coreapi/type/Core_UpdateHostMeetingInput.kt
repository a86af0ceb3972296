/*
 * Optional availability update for a host meeting, where isAvailable is written only when defined,
 * so a default instance sends no fields.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_UpdateHostMeetingInput(
  val isAvailable: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller({ writer ->
    if (isAvailable.defined) {
      writer.writeBoolean("isAvailable", isAvailable.value)
    }
  })
}
