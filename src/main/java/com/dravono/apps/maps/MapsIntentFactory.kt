/*
 * Creates an Intent from a context, an exhibitor id and an event id.
 */
package com.dravono.apps.maps

import android.content.Context
import android.content.Intent

interface MapsIntentFactory {

    fun createIntent(context: Context, exhibitorId: String, eventId: String): Intent
}
