/*
 * Initializes the map SDK only once and swaps the API key only when a different one is passed. It
 * sets the Google API key on every call.
 */
package com.dravono.apps.maps

import android.content.Context
import com.quadarix.mapssdk.QuadaRix

object QuadaRixInitializer {
    fun initialize(applicationContext: Context, newMapApiKey: String) {
        if (!QuadaRix.isInitialized()) {
               QuadaRix.initialize(applicationContext, newMapApiKey)
        } else if (QuadaRix.getAPIKey() != newMapApiKey) {
               QuadaRix.setAPIKey(newMapApiKey)
        }
        QuadaRix.setGoogleAPIKey(applicationContext.getString(R.string.google_api_key))
    }
}
