package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for the Fragments of Event, which delegates entirely to its companion invoke.
 */
class EventPersonQueryEventFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.Event.Fragments> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.Event.Fragments =
        EventPersonQuery.Event.Fragments.invoke(responseReader)
}
