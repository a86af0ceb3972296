/*
 * List row carrying the team meetings link and count for its button.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

data class TeamMeetings(val meetingsUrl: String? = null, val meetingsCount: Int = 0) : MeetingListItem()
