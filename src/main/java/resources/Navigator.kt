package resources

import android.app.PendingIntent
import androidx.fragment.app.Fragment

/**
 * Opens the screens of other parts of the app from the event pages: the navigator that the app's
 * router implements.
 */
interface Navigator {
    /** The page of the event that the user just joined, inside its community. */
    fun toEventPage(eventId: String, communityId: String, fragment: Fragment): PendingIntent
}
