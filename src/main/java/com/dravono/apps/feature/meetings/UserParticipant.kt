/*
 * Holds one person's data, organizer flag, self flag and RSVP status as a list item.
 */
package com.dravono.apps.feature.meetings

import app.events.RsvpStatus
import app.models.event.PersonData

data class UserParticipant(
    val userData: PersonData,
    val organizer: Boolean,
    val isMe: Boolean,
    val status: RsvpStatus
) : ListItem() {
    /**
     * Built on each read by joining the first and last name with a space.
     */
    val fullName: String
        get() = "${userData.firstName} ${userData.lastName}"
}
