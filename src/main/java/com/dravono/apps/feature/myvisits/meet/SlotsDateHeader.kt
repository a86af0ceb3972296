package com.dravono.apps.feature.myvisits.meet

/**
 * Date title shown above a day's slots in the slot list.
 */
data class SlotsDateHeader(val name: String) : BookMeetingSideEffect()
