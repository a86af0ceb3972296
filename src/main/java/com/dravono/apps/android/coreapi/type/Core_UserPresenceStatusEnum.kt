/*
 * Maps presence status strings to constants; safeValueOf returns UNKNOWN__ for any unmatched raw
 * value instead of throwing.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_UserPresenceStatusEnum(override val rawValue: String) : EnumValue {
  ONLINE("ONLINE"),
  OFFLINE("OFFLINE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Core_UserPresenceStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
