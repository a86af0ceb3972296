package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for the Fragments of Company, which delegates entirely to its companion invoke.
 */
class EventPersonQueryCompanyFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.Company.Fragments> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.Company.Fragments =
        EventPersonQuery.Company.Fragments.invoke(responseReader)
}
