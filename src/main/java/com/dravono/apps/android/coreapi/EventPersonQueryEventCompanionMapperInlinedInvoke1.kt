package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapts Event parsing to the m_2 mapper type, with no state of its own.
 */
class EventPersonQueryEventCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.Event> {
    override fun map(responseReader: o): EventPersonQuery.Event =
        EventPersonQuery.Event.invoke(responseReader)
}
