package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for the Fragments of Field, which delegates entirely to its companion invoke.
 */
class EventPersonQueryFieldFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.Field.Fragments> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.Field.Fragments =
        EventPersonQuery.Field.Fragments.invoke(responseReader)
}
