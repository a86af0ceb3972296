package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for AttendeeOnPlanning, with no state of its own, so any instance behaves the same.
 */
class EventPersonQueryAttendeeOnPlanningCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.AttendeeOnPlanning> {
    override fun map(responseReader: o): EventPersonQuery.AttendeeOnPlanning =
        EventPersonQuery.AttendeeOnPlanning.invoke(responseReader)
}
