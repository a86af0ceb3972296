/*
 * Lists the event types the API may return; safeValueOf maps any raw string without an exact,
 * case-sensitive match to UNKNOWN__ instead of throwing.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventTypeEnum(override val rawValue: String) : EnumValue {
  PHYSICAL("PHYSICAL"),

  VIRTUAL("VIRTUAL"),

  HYBRID("HYBRID"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Core_EventTypeEnum = values().firstOrNull {
        it.rawValue == rawValue
      } ?: UNKNOWN__
  }
}
