package com.dravono.apps.feature.meetings

/**
 * A spacer row between the sections of a meeting.
 */
object MeetingSectionItems : ListItem()
