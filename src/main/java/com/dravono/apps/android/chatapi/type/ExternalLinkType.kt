package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class ExternalLinkType(override val rawValue: String) : EnumValue {
    EVENT("EVENT"),
    VIEW("VIEW"),
    PLANNING("PLANNING"),
    /**
     * Fallback for raw values that match none of the other constants.
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * Same lookup as ChannelType: an exact raw value match, otherwise UNKNOWN__.
     */
    companion object {
        fun safeValueOf(rawValue: String): ExternalLinkType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
