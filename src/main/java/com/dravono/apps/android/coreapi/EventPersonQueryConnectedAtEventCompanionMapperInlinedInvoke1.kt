package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for ConnectedAtEvent, with no state of its own, so instances can be shared.
 */
class EventPersonQueryConnectedAtEventCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.ConnectedAtEvent> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.ConnectedAtEvent =
        EventPersonQuery.ConnectedAtEvent.invoke(responseReader)
}
