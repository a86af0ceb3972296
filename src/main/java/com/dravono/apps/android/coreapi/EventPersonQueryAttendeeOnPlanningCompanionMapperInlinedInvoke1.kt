package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for AttendeeOnPlanning, with no state of its own, so any instance behaves the same.
 */
class EventPersonQueryAttendeeOnPlanningCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.AttendeeOnPlanning> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.AttendeeOnPlanning =
        EventPersonQuery.AttendeeOnPlanning.invoke(responseReader)
}
