package com.dravono.apps.feature.myvisits.meet

/**
 * Header of a group of places in the place picker.
 */
data class MeetingSection(val title: String) : MeetingAction()
