package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class ChannelType(override val rawValue: String) : EnumValue {
    LIVESTREAM("LIVESTREAM"),
    MESSAGING("MESSAGING"),
    TEAM("TEAM"),
    /**
     * Fallback for raw values that match none of the other constants.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matches the exact, case-sensitive raw value; an unrecognised value maps to UNKNOWN__
         * rather than throwing, unlike valueOf.
         */
        fun safeValueOf(rawValue: String): ChannelType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
