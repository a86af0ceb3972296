package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for ConnectionInfo, which delegates entirely to its companion invoke.
 */
class EventPersonQueryConnectionInfoCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.ConnectionInfo> {
    override fun map(responseReader: o): EventPersonQuery.ConnectionInfo =
        EventPersonQuery.ConnectionInfo.invoke(responseReader)
}
