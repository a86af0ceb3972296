package resources

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import exhibitor.Exhibitor

/**
 * Opens the screens of other parts of the app from the community and event pages: the navigator
 * that the app's router (app.navigation.IntentRouter) implements, under its names.
 */
interface Navigator {
    /** The page of the event that the user just joined, inside its community. */
    fun createEventNavigationPendingIntent(eventId: String, communityId: String, fragment: Fragment): PendingIntent

    fun createProductIntent(context: Context, productId: String, eventId: String): Intent

    fun createProgramIntent(context: Context, programId: String): Intent

    fun createExhibitorIntent(context: Context, exhibitorId: String, eventId: String): Intent

    fun createIntentForModel(context: Context, exhibitor: Exhibitor): Intent

    fun createPeopleCarouselIntent(context: Context, userId: String, eventId: String): Intent

    /** The venue map of a venue, on a place or none. */
    fun createDetailsIntent(context: Context, venueId: String, poiId: String?, title: String?, color: Int): Intent

    /** The indoor map of the event, on a location or none. */
    fun createLocationIntent(context: Context, mapApiKey: String, mapVenueId: String, locationId: String?, title: String,
                             color: Int): Intent

    fun createConversationsIntent(context: Context, eventName: String, title: String, color: Int, viewId: String): Intent

    fun createPeopleListIntent(context: Context, viewId: String, eventId: String, eventName: String, label: String,
                               color: Int): Intent

    /** The arguments of an exhibitors view's list, for [createBravanoIntentFromBundle]. */
    fun createBravanoBundle(viewId: String, eventId: String, eventName: String, label: String, color: Int): Bundle

    fun createBravanoIntentFromBundle(context: Context, startDestArgs: Bundle, color: Int): Intent

    /** The sessions of a live programme view, as a carousel. */
    fun createProgramCarouselIntentForEvent(context: Context, viewId: String, eventId: String, label: String, color: Int): Intent

    fun createProgramListIntent(context: Context, viewId: String, eventId: String, label: String, color: Int): Intent

    fun createProductsIntent(context: Context, viewId: String, title: String?, eventId: String, label: String, color: Int): Intent

    fun createVisitsIntent(context: Context, eventId: String, eventName: String, tabs: MyVisitsConfig,
                           defaultTab: MyVisitTabType, color: Int): Intent

    /** The exhibitors of the ids, as pages, from the one at the position. */
    fun createIntentWithIds(context: Context, eventId: String, ids: List<String>, position: Int, color: Int): Intent
}
