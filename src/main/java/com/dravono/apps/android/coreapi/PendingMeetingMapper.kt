/*
 * ResponseFieldMapper for ExhibitorQuery.PendingMeeting. Its map forwards the response reader to
 * PendingMeeting.invoke and returns the object that call reads.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PendingMeetingMapper : ResponseFieldMapper<ExhibitorQuery.PendingMeeting> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.PendingMeeting =
        ExhibitorQuery.PendingMeeting.invoke(responseReader)
}
