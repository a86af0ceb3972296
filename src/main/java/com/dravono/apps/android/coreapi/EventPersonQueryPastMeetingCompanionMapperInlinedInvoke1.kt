package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapts PastMeeting parsing to the m_2 mapper type, with no state of its own.
 */
class EventPersonQueryPastMeetingCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.PastMeeting> {
    override fun map(responseReader: o): EventPersonQuery.PastMeeting =
        EventPersonQuery.PastMeeting.invoke(responseReader)
}
