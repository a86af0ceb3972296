/*
 * Loads meeting details only after joining the roundtable with the same id succeeds. The join
 * Single runs first, and its success triggers getMeetingDetails, whose result arrives on the main
 * scheduler. A failed join ends the chain with that error and skips the details call.
 */
package app.events

import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.data.MeetingRepository
import io.reactivex.rxjava3.core.Single
import meeting.MeetingData
import roundtable.JoinRoundtableResponse
import schedulers.SchedulerProvider

class MeetingLoader(
    private val eventsRepository: EventsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val meetingRepository: MeetingRepository
) {
    fun loadMeeting(meetingId: String): Single<MeetingData> {
        return eventsRepository.joinRoundtable(meetingId)
            .flatMap { fetchMeeting(meetingId, it) }
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
    }

    private fun fetchMeeting(
        meetingId: String,
        response: JoinRoundtableResponse
    ): Single<MeetingData> {
        return meetingRepository.getMeetingDetails(meetingId)
    }
}
