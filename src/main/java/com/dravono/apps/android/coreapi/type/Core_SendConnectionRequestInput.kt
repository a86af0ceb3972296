/*
 * Serializes a connection request to another user as GraphQL input: userId is required and always
 * written as an ID, while eventId, message and matchingScore are written only when their Input was
 * set, so absent ones stay out of the variables.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_SendConnectionRequestInput(
  val userId: String,
  val eventId: Input<String> = Input.absent(),
  val message: Input<String> = Input.absent(),
  val matchingScore: Input<Double> = Input.absent()
) : InputType {

  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("userId", CustomType.ID, userId)
    if (eventId.defined) {
      writer.writeCustom("eventId", CustomType.ID, eventId.value)
    }
    if (message.defined) {
      writer.writeString("message", message.value)
    }
    if (matchingScore.defined) {
      writer.writeDouble("matchingScore", matchingScore.value)
    }
  }
}
