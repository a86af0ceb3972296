/*
 * Flips an exhibitor's bookmark after three checks and streams the outcome. toggle checks login,
 * then attendance of the cached event, then network, and returns the first failing check as an
 * error stream. When all pass, the caller first gets an optimistic copy with the flag inverted,
 * then a copy holding the flag the repository returns.
 */
package bravano

import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.data.SessionManager
import io.reactivex.rxjava3.core.Observable
import app.error.EventAccessException
import app.error.DefaultException as LoginRequiredException
import app.platform.AppVisibilityTracker
import exhibitor.Exhibitor
import app.rx.withErrorFallback as withFallback
import java.net.UnknownHostException

class ExhibitorBookmarkToggle
constructor(
    private val stateManager: AppVisibilityTracker,
    private val sessionManager: SessionManager,
    private val eventsRepository: EventsRepository,
) {
    fun toggle(exhibitor: Exhibitor): Observable<Exhibitor> {
        val eventId = exhibitor.eventId
        // Null when the event is not cached, which skips the attendance check and lets the toggle
        // proceed.
        val event = eventsRepository.getCachedEvent(eventId)

        // Order matters: a logged-out user gets the login error even when offline.
        return when {
            // Filter when user not logged in
            !sessionManager.isLoggedIn() -> Observable.error(LoginRequiredException())
            // Filter when the user is not attending the cached event
            event != null && !event.isAttending -> Observable.error(EventAccessException(eventId = event.id, event = event))
            // Filter when no network connection
            !stateManager.isNetworkConnected() -> Observable.error(UnknownHostException())
            else -> eventsRepository
                .toggleExhibitorBookmark(exhibitorId = exhibitor.id)
                .map { exhibitor.copy(isBookmarked = it) }
                .toObservable()
                .startWithItem(exhibitor.copy(isBookmarked = !exhibitor.isBookmarked))
                .withFallback(exhibitor)
        }
    }
}
