package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter that builds the Fragments of MemberOnExhibitor from one response reader, with no
 * state of its own.
 */
class EventPersonQueryMemberOnExhibitorFragmentsCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.MemberOnExhibitor.Fragments> {
    override fun map(responseReader: o): EventPersonQuery.MemberOnExhibitor.Fragments =
        EventPersonQuery.MemberOnExhibitor.Fragments.invoke(responseReader)
}
