/*
 * Holds meeting feedback and writes it as GraphQL input: meetingId as an ID scalar, didHappen
 * always, and rating only when it is set.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_SendFeedbackOnMeetingInput(
  val meetingId: String,
  val didHappen: Boolean,
  val rating: Input<Double?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller({ writer ->
    writer.writeCustom("meetingId", CustomType.ID, meetingId)
    writer.writeBoolean("didHappen", didHappen)
    // With the default Input.absent(), the rating field is dropped entirely.
    if (rating.defined) {
      writer.writeDouble("rating", rating.value)
    }
  })
}
