/*
 * Represents the exhibitor list view mode as a GraphQL enum whose rawValue is the string sent over
 * the wire.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventExhibitorListViewModeEnum(
  override val rawValue: String
) : EnumValue {
  GRID("GRID"),
  LIST("LIST"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans the constants for an exact, case-sensitive rawValue match, so "grid" or any unlisted
     * string yields UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): Core_EventExhibitorListViewModeEnum =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
