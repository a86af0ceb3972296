package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Reads one AttendeeOnPlanning object; the list-item adapter wraps it for each element.
 */
internal object EventPersonQueryProfileCompanionInvoke1AttendeeOnPlannings11 :
    Function1<o, EventPersonQuery.AttendeeOnPlanning> {
  public override fun invoke(reader: o): EventPersonQuery.AttendeeOnPlanning =
      EventPersonQuery.AttendeeOnPlanning.invoke(reader)
}
