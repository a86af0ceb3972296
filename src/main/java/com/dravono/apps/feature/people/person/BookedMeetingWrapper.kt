/*
 * Maps a booked meeting to its card wrapper, so it can be passed as a one-argument function, for
 * example to map.
 */
package com.dravono.apps.feature.people.person

import app.feedback.BookedMeeting

internal object BookedMeetingWrapper : Function1<BookedMeeting, BookedMeetingCardWrapper> {
    override fun invoke(it: BookedMeeting): BookedMeetingCardWrapper =
        BookedMeetingCardWrapper(it)
}
