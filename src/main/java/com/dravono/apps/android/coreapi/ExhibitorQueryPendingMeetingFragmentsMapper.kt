package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the generated Fragments reader of ExhibitorQuery.PendingMeeting to the untyped
 * ResponseFieldMapper interface.
 */
class ExhibitorQueryPendingMeetingFragmentsMapper: ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return ExhibitorQuery.PendingMeeting.Fragments.invoke(responseReader)
    }
}
