/*
 * Wraps a booked meeting as a person card with view type 1.
 */
package com.dravono.apps.feature.people.person

import app.feedback.BookedMeeting

data class BookedMeetingCardWrapper(
    val wrapped: BookedMeeting,
) : PersonCard() {
    /**
     * The card id follows the wrapped meeting's id.
     */
    override val id: String
        get() = wrapped.id

    override val viewType: Int = 1
}
