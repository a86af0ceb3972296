/*
 * Toggles a program's bookmark on the server and returns an Observable of program states: an
 * optimistic local copy first, then a copy built from the server's answer. It fails at once with
 * an error if no user is logged in, if the program's cached event exists and is not being
 * attended, or if there is no network. The checks run in that order, so a logged-out user gets
 * DefaultException even when offline.
 */
package app.program

import app.error.EventAccessException
import app.error.DefaultException
import app.platform.AppVisibilityTracker
import app.rx.withErrorFallback
import com.dravono.apps.android.coreapi.notifications.ToggleBookmarkProgramMutation
import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.data.SessionManager
import io.reactivex.rxjava3.core.Observable
import java.net.UnknownHostException

class ToggleBookmarkUseCase(
    private val appStateManager: AppVisibilityTracker,
    private val sessionManager: SessionManager,
    private val eventsRepository: EventsRepository
) {

    fun toggleBookmark(program: Program): Observable<Program> {
        if (!sessionManager.isLoggedIn()) {
            return Observable.error(DefaultException())
        }

        val eventId = program.eventId
        // With no eventId or no cached event, the attendance check is skipped and the toggle goes
        // ahead.
        val event = eventId?.let { eventsRepository.getCachedEvent(it) }
        if (event != null && !event.isAttending) {
            return Observable.error(
                EventAccessException(
                    eventId = event.id,
                    event = event
                )
            )
        }
        if (!appStateManager.isNetworkConnected()) {
            return Observable.error(UnknownHostException())
        }

        // A bookmarked program loses one attendee, an unbookmarked one gains one; 12 attendees
        // unbookmarked becomes bookmarked with 13.
        val countChange = if (program.isBookmarked) -1 else 1
        // Emitted first, before the server answers
        val newProgram = program.copy(
            isBookmarked = !program.isBookmarked,
            attendeesCount = program.attendeesCount + countChange
        )

        // withErrorFallback receives the untouched original program, not the optimistic copy.
        return eventsRepository.toggleBookmarkProgram(program.id)
            .map { data -> applyBookmarkResult(program, data) }
            .toObservable()
            .startWithItem(newProgram)
            .withErrorFallback(program)
    }

    private fun applyBookmarkResult(
        program: Program,
        data: ToggleBookmarkProgramMutation.Data
    ): Program {
        // The server's flag and total replace the optimistic values; all other fields come from
        // the program as passed in.
        val bookmarkPlanning = data.core_bookmarkPlanning
        return program.copy(
            isBookmarked = bookmarkPlanning.isBookmarked,
            attendeesCount = bookmarkPlanning.totalAttendees
        )
    }
}
