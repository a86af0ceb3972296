package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for the Fragments of Address, which delegates entirely to its companion invoke.
 */
class EventPersonQueryAddressFragmentsCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.Address.Fragments> {
    override fun map(responseReader: o): EventPersonQuery.Address.Fragments =
        EventPersonQuery.Address.Fragments.invoke(responseReader)
}
