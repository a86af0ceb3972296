/*
 * Identifies an event and the person's ID within it; serializable.
 */
package com.dravono.apps.feature.people.edit

import java.io.Serializable

data class EventContext(
    val eventId: String,
    val eventName: String,
    val eventPersonId: String
) : Serializable
