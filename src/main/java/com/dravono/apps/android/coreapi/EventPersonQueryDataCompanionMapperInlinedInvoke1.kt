package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for the top-level Data of the query, which parses from one response reader.
 */
class EventPersonQueryDataCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.Data> {
    override fun map(responseReader: o): EventPersonQuery.Data =
        EventPersonQuery.Data.invoke(responseReader)
}
