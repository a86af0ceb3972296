package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter that builds the Fragments of AttendeeOnPlanning from one response reader.
 */
class EventPersonQueryAttendeeOnPlanningFragmentsCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.AttendeeOnPlanning.Fragments> {
    override fun map(responseReader: o): EventPersonQuery.AttendeeOnPlanning.Fragments =
        EventPersonQuery.AttendeeOnPlanning.Fragments.invoke(responseReader)
}
