package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapts Address parsing to the m_2 mapper type, with no state of its own.
 */
class EventPersonQueryAddressCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.Address> {
    override fun map(responseReader: o): EventPersonQuery.Address =
        EventPersonQuery.Address.invoke(responseReader)
}
