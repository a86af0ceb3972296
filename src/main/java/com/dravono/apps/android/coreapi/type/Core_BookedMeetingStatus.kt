/*
 * Meeting booking states that tell received requests apart from sent requests and confirmed
 * meetings; safeValueOf falls back to UNKNOWN__ on unknown input.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_BookedMeetingStatus(override val rawValue: String): EnumValue {
    REQUEST_RECEIVED("REQUEST_RECEIVED"),
    REQUEST_SENT("REQUEST_SENT"),
    CONFIRMED("CONFIRMED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
