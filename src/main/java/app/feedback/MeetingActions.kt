package app.feedback

import app.platform.AppVisibilityTracker
import com.dravono.apps.core.data.EventsRepository
import io.reactivex.rxjava3.core.Observable
import java.net.UnknownHostException

/**
 * Accepts or declines a booked meeting request; the meeting is emitted as loading while the
 * request runs. Offline, nothing is sent and the stream fails.
 */
class MeetingActions(
    private val eventsRepository: EventsRepository,
    private val stateManager: AppVisibilityTracker,
) {
    /** Ends with the meeting confirmed. */
    fun acceptMeeting(meeting: BookedMeeting): Observable<BookedMeeting> = when {
        !stateManager.isNetworkConnected() -> Observable.error(UnknownHostException())
        else -> eventsRepository.acceptMeeting(meeting.id)
            .andThen(Observable.just(meeting.copy(status = MeetingStatus.CONFIRMED, isLoading = false)))
            .startWithItem(meeting.copy(isLoading = true))
    }

    /** Completes once declined: the meeting is gone. */
    fun declineMeeting(meeting: BookedMeeting): Observable<BookedMeeting> = when {
        !stateManager.isNetworkConnected() -> Observable.error(UnknownHostException())
        else -> eventsRepository.declineMeeting(meeting.id)
            .andThen(Observable.empty<BookedMeeting>())
            .startWithItem(meeting.copy(isLoading = true))
    }

    /** Completes once cancelled. */
    fun cancelMeeting(meeting: BookedMeeting): Observable<BookedMeeting> = when {
        !stateManager.isNetworkConnected() -> Observable.error(UnknownHostException())
        else -> eventsRepository.cancelMeeting(meeting.id)
            .andThen(Observable.empty<BookedMeeting>())
            .startWithItem(meeting.copy(isLoading = true))
    }
}
