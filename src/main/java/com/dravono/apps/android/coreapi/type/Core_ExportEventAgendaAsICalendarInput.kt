/*
 * Carries the options for exporting an event agenda as an iCalendar file, which Apollo writes as a
 * GraphQL input object.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_ExportEventAgendaAsICalendarInput(
  val includesConfirmedMeetings: Input<Boolean> = Input.optional(true),
  val includesPendingMeetings: Input<Boolean> = Input.optional(false),
  val includesPlannings: Input<Boolean> = Input.optional(true)
  ) : InputType {

  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (this.includesConfirmedMeetings.defined) {
      // Passing Input.absent() for a field leaves it out of the request entirely.
      writer.writeBoolean("includesConfirmedMeetings", this.includesConfirmedMeetings.value)
    }
    if (this.includesPendingMeetings.defined) {
      writer.writeBoolean("includesPendingMeetings", this.includesPendingMeetings.value)
    }
    if (this.includesPlannings.defined) {
      writer.writeBoolean("includesPlannings", this.includesPlannings.value)
    }
  }
}
