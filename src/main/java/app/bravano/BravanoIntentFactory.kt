package app.bravano

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Opens the exhibitor screens: one exhibitor of an event, or the exhibitor list of an event's
 * view, whose arguments are built first as a bundle.
 */
interface BravanoIntentFactory {
    fun createBravanoBundle(viewId: String, eventId: String, eventName: String, label: String, color: Int): Bundle
    fun createBravanoIntentFromBundle(context: Context, startDestArgs: Bundle, color: Int): Intent
    fun createBravanoIntent(context: Context, exhibitorId: String, eventId: String): Intent
}
