package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts PastMeeting parsing to the ResponseFieldMapper mapper type, with no state of its own.
 */
class EventPersonQueryPastMeetingCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.PastMeeting> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.PastMeeting =
        EventPersonQuery.PastMeeting.invoke(responseReader)
}
