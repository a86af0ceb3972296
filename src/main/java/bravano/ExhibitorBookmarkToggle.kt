package bravano

import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.data.SessionManager
import ed.o
import app.error.EventAccessException
import app.error.LoginRequiredException
import app.platform.AppVisibilityTracker
import exhibitor.Exhibitor
import rx.withFallback
import java.net.UnknownHostException

class ExhibitorBookmarkToggle
constructor(
    private val stateManager: AppVisibilityTracker,
    private val sessionManager: SessionManager,
    private val eventsRepository: EventsRepository,
) {
    // Checks run in order: login, then attendance, then network, so a logged-out user gets
    // LoginRequiredException even when offline.
    fun toggle(exhibitor: Exhibitor): o<Exhibitor> {
        val eventId = exhibitor.eventId
        val event = eventsRepository.getCachedEvent(eventId)

        return when {
            // Filter when user not logged in
            !sessionManager.isLoggedIn() -> o.E(LoginRequiredException())
            // Filter when the user is not attending the cached event
            event != null && !event.isAttending -> o.E(EventAccessException(eventId = event.id, event = event))
            // Filter when no network connection
            !stateManager.isNetworkConnected() -> o.E(UnknownHostException())
            else -> eventsRepository
                .toggleExhibitorBookmark(exhibitorId = exhibitor.id)
                .v { exhibitor.copy(isBookmarked = it) }
                .I()
                .k0(exhibitor.copy(isBookmarked = !exhibitor.isBookmarked))
        }.withFallback(exhibitor)
    }
}
