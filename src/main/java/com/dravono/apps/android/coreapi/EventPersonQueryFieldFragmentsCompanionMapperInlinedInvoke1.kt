package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for the Fragments of Field, which delegates entirely to its companion invoke.
 */
class EventPersonQueryFieldFragmentsCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.Field.Fragments> {
    override fun map(responseReader: o): EventPersonQuery.Field.Fragments =
        EventPersonQuery.Field.Fragments.invoke(responseReader)
}
