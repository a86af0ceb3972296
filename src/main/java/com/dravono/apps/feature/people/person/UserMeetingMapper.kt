/*
 * Converts a user meeting fragment into a booked meeting with its user cleared.
 */
package com.dravono.apps.feature.people.person

import app.feedback.BookedMeeting
import com.dravono.apps.android.coreapi.fragment.UserMeeting

internal object UserMeetingMapper : Function1<UserMeeting, BookedMeeting?> {

    override fun invoke(meeting: UserMeeting): BookedMeeting? {
        val bookedMeeting = BookedMeeting.fromUserMeeting(meeting)

        // A null conversion result passes through as null; otherwise the copy sets user to null.
        return bookedMeeting?.copy(user = null)
    }
}
