package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for the Fragments of PastMeeting, which delegates entirely to its companion invoke.
 */
class EventPersonQueryPastMeetingFragmentsCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.PastMeeting.Fragments> {
    override fun map(responseReader: o): EventPersonQuery.PastMeeting.Fragments =
        EventPersonQuery.PastMeeting.Fragments.invoke(responseReader)
}
