/*
 * One list item bundling a meeting's time text, place, phase and call state.
 */
package com.dravono.apps.feature.meetings

data class Header(
    val meetingDateAndTime: String,
    val location: MeetingPlaceItem,
    val status: EventPhase,
    val videoCall: VideoCall
) : ListItem()
