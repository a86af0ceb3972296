package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapts Company parsing to the m_2 mapper type, with no state of its own.
 */
class EventPersonQueryCompanyCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.Company> {
    override fun map(responseReader: o): EventPersonQuery.Company =
        EventPersonQuery.Company.invoke(responseReader)
}
