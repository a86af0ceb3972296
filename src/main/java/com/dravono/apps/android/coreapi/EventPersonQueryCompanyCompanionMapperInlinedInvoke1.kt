package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Company parsing to the ResponseFieldMapper mapper type, with no state of its own.
 */
class EventPersonQueryCompanyCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.Company> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.Company =
        EventPersonQuery.Company.invoke(responseReader)
}
