package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Address parsing to the ResponseFieldMapper mapper type, with no state of its own.
 */
class EventPersonQueryAddressCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.Address> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.Address =
        EventPersonQuery.Address.invoke(responseReader)
}
