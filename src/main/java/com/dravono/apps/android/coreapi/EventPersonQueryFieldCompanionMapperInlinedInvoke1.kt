package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Field parsing to the ResponseFieldMapper mapper type, with no state of its own.
 */
class EventPersonQueryFieldCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.Field> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.Field =
        EventPersonQuery.Field.invoke(responseReader)
}
