package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts MobilePhone parsing to the ResponseFieldMapper mapper type, with no state of its own.
 */
class EventPersonQueryMobilePhoneCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.MobilePhone> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.MobilePhone =
        EventPersonQuery.MobilePhone.invoke(responseReader)
}
