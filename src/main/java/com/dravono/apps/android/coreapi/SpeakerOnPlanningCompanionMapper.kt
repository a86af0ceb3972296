/*
 * Field mapper that turns a response reader into the query's SpeakerOnPlanning object using the
 * SpeakerOnPlanning companion factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SpeakerOnPlanningCompanionMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader) = EventPersonQuery.SpeakerOnPlanning.invoke(responseReader)
}
