package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

class SpeakerOnPlanningFragmentsCompanionMapper : ResponseFieldMapper<Any> {
    /**
     * Declared as Any; callers must cast to SpeakerOnPlanning.Fragments before using the result.
     */
    override fun map(responseReader: ResponseReader) = EventPersonQuery.SpeakerOnPlanning.Fragments.invoke(responseReader)
}
