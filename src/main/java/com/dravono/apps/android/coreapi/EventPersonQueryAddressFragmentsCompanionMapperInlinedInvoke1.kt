package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for the Fragments of Address, which delegates entirely to its companion invoke.
 */
class EventPersonQueryAddressFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.Address.Fragments> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.Address.Fragments =
        EventPersonQuery.Address.Fragments.invoke(responseReader)
}
