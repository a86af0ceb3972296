package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for the top-level Data of the query, which parses from one response reader.
 */
class EventPersonQueryDataCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.Data> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.Data =
        EventPersonQuery.Data.invoke(responseReader)
}
