package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for MemberOnExhibitor, with no state of its own, so any instance behaves the same.
 */
class EventPersonQueryMemberOnExhibitorCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.MemberOnExhibitor> {
    override fun map(responseReader: o): EventPersonQuery.MemberOnExhibitor =
        EventPersonQuery.MemberOnExhibitor.invoke(responseReader)
}
