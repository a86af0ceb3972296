/*
 * Holds an exhibitor id together with the id of its event.
 */
package com.dravono.apps.maps

data class ExhibitorDetails (
        val exhibitorId: String,
        val eventId: String
)
