/*
 * Address type constants; safeValueOf returns the matching constant, or UNKNOWN__ for any raw
 * string other than HOME and WORK.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_AddressEnum(override val rawValue: String): EnumValue {
    HOME("HOME"),
    WORK("WORK"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
