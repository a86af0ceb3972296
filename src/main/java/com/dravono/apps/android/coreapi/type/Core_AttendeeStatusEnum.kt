/*
 * Attendee response states; safeValueOf maps a raw string to its constant by linear search and
 * returns UNKNOWN__ when nothing matches.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_AttendeeStatusEnum(override val rawValue: String): EnumValue {
    ATTENDING("ATTENDING"),
    NOT_ATTENDING("NOT_ATTENDING"),
    PENDING("PENDING"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
