/*
 * Pulls the user meeting fragment out of a confirmed meeting from the meetings-with-user query,
 * and can be passed as a one-argument function, for example to map.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.android.coreapi.MeetingsWithUserQuery
import com.dravono.apps.android.coreapi.fragment.UserMeeting

internal object ConfirmedMeetingMapper : Function1<MeetingsWithUserQuery.ConfirmedMeeting, UserMeeting> {

    override fun invoke(it: MeetingsWithUserQuery.ConfirmedMeeting): UserMeeting =
        it.fragments.userMeeting
}
