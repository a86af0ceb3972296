/*
 * Holds the arguments of an exhibitor meeting request and writes them as GraphQL input fields,
 * with the three IDs always written as ID scalars.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_SendExhibitorMeetingRequestV2Input(
  val exhibitorId: String,
  val meetingId: String,
  val placeId: String,
  val message: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller({ writer ->
    writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId)
    writer.writeCustom("meetingId", CustomType.ID, meetingId)
    writer.writeCustom("placeId", CustomType.ID, placeId)
    // An absent message is left out of the payload, while a defined null is still written as null.
    if (message.defined) {
      writer.writeString("message", message.value)
    }
  })
}
