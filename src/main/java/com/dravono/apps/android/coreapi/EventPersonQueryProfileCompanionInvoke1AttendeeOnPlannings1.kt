package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Per-element step for the attendee list: asks the list item reader for a nested object and parses
 * it.
 */
internal object EventPersonQueryProfileCompanionInvoke1AttendeeOnPlannings1 :
    Function1<o.b_2, EventPersonQuery.AttendeeOnPlanning> {
  public override fun invoke(reader: o.b_2): EventPersonQuery.AttendeeOnPlanning =
      reader.a<EventPersonQuery.AttendeeOnPlanning>(EventPersonQueryProfileCompanionInvoke1AttendeeOnPlannings11)
}
