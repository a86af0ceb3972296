package navigation

import android.content.Context
import android.content.Intent
import app.contacts2.Person
import app.video.config.VonageVideoConfig
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import exhibitor.Exhibitor

/**
 * Opens, from the programme screens, the user's visits and the carousels of a session's people
 * and bravano at the tapped position, and a session's video room.
 */
interface ProgramNavigator {
    fun myVisitsIntent(context: Context, eventId: String, eventName: String, tabs: MyVisitsConfig, defaultTab: MyVisitTabType, color: Int): Intent
    fun createPeopleIntent(context: Context, people: List<Person>, position: Int, sessionId: String?): Intent
    fun createBravanoIntent(context: Context, bravano: List<Exhibitor>, position: Int): Intent
    fun createVonageVideoIntent(context: Context, config: VonageVideoConfig): Intent
}
