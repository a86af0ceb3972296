package com.dravono.apps.feature.myvisits.meet

import androidx.annotation.Keep

@Keep
data class Place(val id: String, val name: String, val group: String?) : MeetingAction()
