package com.dravono.apps.feature.myvisits.meet

import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * Names the device's current time zone in full form for the default locale. The name is read again
 * on each access.
 */
class DeviceTimezoneTextGenerator {
    val systemTimezoneName: String
        get() {
            return ZoneId.systemDefault().getDisplayName(TextStyle.FULL, Locale.getDefault())
        }
}
