package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for the Fragments of Company, which delegates entirely to its companion invoke.
 */
class EventPersonQueryCompanyFragmentsCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.Company.Fragments> {
    override fun map(responseReader: o): EventPersonQuery.Company.Fragments =
        EventPersonQuery.Company.Fragments.invoke(responseReader)
}
