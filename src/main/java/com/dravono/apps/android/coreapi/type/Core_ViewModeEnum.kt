/*
 * Maps view mode strings to constants, and safeValueOf falls back to UNKNOWN__ for unrecognized
 * values.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_ViewModeEnum(override val rawValue: String) : EnumValue {
  LIST("LIST"),
  GRID("GRID"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Core_ViewModeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
