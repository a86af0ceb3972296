package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter that builds the Fragments of MemberOnExhibitor from one response reader, with no
 * state of its own.
 */
class EventPersonQueryMemberOnExhibitorFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EventPersonQuery.MemberOnExhibitor.Fragments> {
    override fun map(responseReader: ResponseReader): EventPersonQuery.MemberOnExhibitor.Fragments =
        EventPersonQuery.MemberOnExhibitor.Fragments.invoke(responseReader)
}
