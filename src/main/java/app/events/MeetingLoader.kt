package app.events

import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.data.MeetingRepository
import ed.u_2
import meeting.MeetingData
import roundtable.JoinRoundtableResponse
import schedulers.SchedulerProvider

class MeetingLoader(
    private val eventsRepository: EventsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val meetingRepository: MeetingRepository
) {
    /**
     * Joining the roundtable must succeed before meeting details are fetched; the join response
     * itself is not used.
     */
    fun loadMeeting(meetingId: String): u_2<MeetingData> {
        return eventsRepository.joinRoundtable(meetingId)
            .m { fetchMeeting(meetingId, it) }
            .C(schedulerProvider.ioScheduler)
            .y(schedulerProvider.mainScheduler)
    }

    /**
     * response is unused; only the meeting id drives the fetch.
     */
    private fun fetchMeeting(
        meetingId: String,
        response: JoinRoundtableResponse
    ): u_2<MeetingData> {
        return meetingRepository.getMeetingDetails(meetingId)
    }
}
