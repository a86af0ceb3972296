package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for the Fragments of PastMeeting, which delegates entirely to its companion invoke.
 */
class EventPersonQueryPastMeetingFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.PastMeeting.Fragments> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.PastMeeting.Fragments =
        EventPersonQuery.PastMeeting.Fragments.invoke(responseReader)
}
