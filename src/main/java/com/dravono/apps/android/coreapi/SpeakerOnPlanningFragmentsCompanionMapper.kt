/*
 * Field mapper building the Fragments holder nested in SpeakerOnPlanning, delegating all reading
 * to that holder's companion factory from the response.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SpeakerOnPlanningFragmentsCompanionMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader) = EventPersonQuery.SpeakerOnPlanning.Fragments.invoke(responseReader)
}
