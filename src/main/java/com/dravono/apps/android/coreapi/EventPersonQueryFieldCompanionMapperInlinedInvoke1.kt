package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapts Field parsing to the m_2 mapper type, with no state of its own.
 */
class EventPersonQueryFieldCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.Field> {
    override fun map(responseReader: o): EventPersonQuery.Field =
        EventPersonQuery.Field.invoke(responseReader)
}
