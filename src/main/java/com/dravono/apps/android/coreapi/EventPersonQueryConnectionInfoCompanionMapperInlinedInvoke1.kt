package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for ConnectionInfo, which delegates entirely to its companion invoke.
 */
class EventPersonQueryConnectionInfoCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.ConnectionInfo> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.ConnectionInfo =
        EventPersonQuery.ConnectionInfo.invoke(responseReader)
}
