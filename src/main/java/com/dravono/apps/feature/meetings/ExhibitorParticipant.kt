/*
 * Holds one exhibitor's data, organizer flag and RSVP status as a list item.
 */
package com.dravono.apps.feature.meetings

import app.events.RsvpStatus
import app.models.event.ExhibitorData as ExhibitorData

data class ExhibitorParticipant(
    val exhibitorData: ExhibitorData,
    val organizer: Boolean,
    val status: RsvpStatus
) : ListItem()
