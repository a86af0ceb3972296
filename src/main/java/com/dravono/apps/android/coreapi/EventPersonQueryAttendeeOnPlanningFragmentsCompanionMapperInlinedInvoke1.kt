package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter that builds the Fragments of AttendeeOnPlanning from one response reader.
 */
class EventPersonQueryAttendeeOnPlanningFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.AttendeeOnPlanning.Fragments> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.AttendeeOnPlanning.Fragments =
        EventPersonQuery.AttendeeOnPlanning.Fragments.invoke(responseReader)
}
