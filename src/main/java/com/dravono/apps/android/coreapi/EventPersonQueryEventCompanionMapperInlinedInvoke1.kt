package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Event parsing to the ResponseFieldMapper mapper type, with no state of its own.
 */
class EventPersonQueryEventCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.Event> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.Event =
        EventPersonQuery.Event.invoke(responseReader)
}
