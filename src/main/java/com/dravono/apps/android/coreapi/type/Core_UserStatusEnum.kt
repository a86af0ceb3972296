/*
 * Maps user relation status strings to constants. safeValueOf compares raw values
 * case-sensitively, so "self" yields UNKNOWN__ rather than SELF.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_UserStatusEnum(override val rawValue: String) : EnumValue {
  NONE("NONE"),
  REQUESTED_CONNECTION("REQUESTED_CONNECTION"),
  CONNECTION("CONNECTION"),
  SELF("SELF"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Core_UserStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
