/*
 * Groups a person's past meetings into one card of view type 10.
 */
package com.dravono.apps.feature.people.person

import app.feedback.PastMeeting

data class PastMeetingsSection(val meetings: List<PastMeeting>) : PersonCard() {

    override val viewType: Int
        get() = 10
}
