/*
 * Each method returns an Intent built from a Context and the target's data; starting it is left to
 * the caller.
 */
package app.routing

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.contacts2.Person
import app.contacts2.SealedAddressBase

/**
 * Intents to the screens of other features that the scanning screens open.
 */
interface NavigationIntentFactory {
    /**
     * Takes a bare user id, whereas createUserDetailIntent takes an already-loaded Person.
     */
    fun createUserIntent(context: Context, userId: String): Intent

    fun createUserDetailIntent(context: Context, profile: Person): Intent

    /**
     * eventId is nullable, so callers outside an event pass null.
     */
    fun createUserCarouselIntent(context: Context, user: Person, eventId: String?): Intent

    fun createMainUriIntent(context: Context, uri: Uri): Intent

    fun createGroupIntent(context: Context, title: String, editables: List<SealedAddressBase>): Intent
}
