package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for LandlinePhone, with no state of its own, so any instance behaves the same.
 */
class EventPersonQueryLandlinePhoneCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.LandlinePhone> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.LandlinePhone =
        EventPersonQuery.LandlinePhone.invoke(responseReader)
}
