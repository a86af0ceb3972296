package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for the Fragments of Event, which delegates entirely to its companion invoke.
 */
class EventPersonQueryEventFragmentsCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.Event.Fragments> {
    override fun map(responseReader: o): EventPersonQuery.Event.Fragments =
        EventPersonQuery.Event.Fragments.invoke(responseReader)
}
