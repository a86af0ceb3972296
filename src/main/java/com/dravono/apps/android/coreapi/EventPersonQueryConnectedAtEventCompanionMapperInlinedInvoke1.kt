package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for ConnectedAtEvent, with no state of its own, so instances can be shared.
 */
class EventPersonQueryConnectedAtEventCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.ConnectedAtEvent> {
    override fun map(responseReader: o): EventPersonQuery.ConnectedAtEvent =
        EventPersonQuery.ConnectedAtEvent.invoke(responseReader)
}
