/*
 * Adapts ExhibitorQuery.PendingMeeting.Fragments to Apollo's ResponseFieldMapper by passing the
 * reader to its invoke and returning the result untyped as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorQueryPendingMeetingFragmentsMapper: ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return ExhibitorQuery.PendingMeeting.Fragments.invoke(responseReader)
    }
}
