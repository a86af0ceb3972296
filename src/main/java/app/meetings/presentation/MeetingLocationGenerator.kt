/*
 * Formats a meeting place into text once and wraps it as a virtual or in-person item, chosen only
 * by the place's isVirtual flag; the text is built the same way for both.
 */
package app.meetings.presentation

import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import com.dravono.apps.feature.meetings.MeetingPlaceItem
import com.dravono.apps.feature.meetings.MeetingPlaceItem.InPersonMeetingPlaceItem
import com.dravono.apps.feature.meetings.MeetingPlaceItem.VirtualMeetingPlaceItem
import daterange.MeetingPlaceFormatter

class MeetingLocationGenerator(private val placeTextGenerator: MeetingPlaceFormatter) {

    fun createLocation(meetingPlace: MeetingPlace): MeetingPlaceItem =
        placeTextGenerator.format(meetingPlace).let { place ->
            if (meetingPlace.isVirtual) {
                VirtualMeetingPlaceItem(place)
            } else {
                InPersonMeetingPlaceItem(place)
            }
        }
}
