package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for MemberOnExhibitor, with no state of its own, so any instance behaves the same.
 */
class EventPersonQueryMemberOnExhibitorCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.MemberOnExhibitor> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.MemberOnExhibitor =
        EventPersonQuery.MemberOnExhibitor.invoke(responseReader)
}
