package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * The layouts for event views
 */
enum class Core_EventViewsLayout(override val rawValue: String) : EnumValue {
  /**
   *  The grid layout for event views
   */
  GRID("GRID"),

  /**
   *  The list layout for events views
   */
  LIST("LIST"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive; anything other than GRID or LIST becomes UNKNOWN__
     * rather than failing.
     */
    fun safeValueOf(rawValue: String): Core_EventViewsLayout = values().firstOrNull {
        it.rawValue == rawValue
      } ?: UNKNOWN__
  }
}
