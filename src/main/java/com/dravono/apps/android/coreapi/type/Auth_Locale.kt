/*
 * Maps locale code strings to enum constants; safeValueOf scans every constant and falls back to
 * UNKNOWN__ when none match.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Auth_Locale(override val rawValue: String): EnumValue {
    EN_US("en_US"),
    FR_FR("fr_FR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
