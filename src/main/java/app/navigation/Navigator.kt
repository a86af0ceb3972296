package app.navigation

import android.content.Context
import android.content.Intent
import app.contacts2.Person

/**
 * Opens the people carousel on the tapped speaker of a program's list.
 */
interface Navigator {
    fun createSpeakerListIntent(context: Context, people: List<Person>, position: Int, eventId: String): Intent
}
