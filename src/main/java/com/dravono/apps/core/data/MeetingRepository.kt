/*
 * Loads a meeting by id through CoreClient and converts the response's meeting fragment into
 * MeetingData with the injected MeetingMapper. It emits one value, or the query's error.
 */
package com.dravono.apps.core.data

import api.CoreClient
import com.dravono.apps.android.coreapi.MeetingDetailsQuery
import io.reactivex.rxjava3.core.Single
import meeting.MeetingData
import meeting.MeetingMapper

/**
 * Repository used to get meeting data
 */
class MeetingRepository constructor(
    private val coreApolloClient: CoreClient,
    private val converter: MeetingMapper,
) {

    fun getMeetingDetails(meetingId: String): Single<MeetingData> {
        return coreApolloClient.queryMeetingDetails(meetingId).map(::mapToMeeting)
    }

    private fun mapToMeeting(data: MeetingDetailsQuery.Data): MeetingData {
        return converter.toMeetingData(data.response.fragments.meeting)
    }
}
