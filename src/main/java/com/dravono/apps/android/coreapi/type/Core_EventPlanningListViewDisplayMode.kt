/*
 * Represents the planning list display mode (list, live or grid) as a GraphQL enum that carries
 * its wire string in rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventPlanningListViewDisplayMode(
  override val rawValue: String
) : EnumValue {
  LIST("LIST"),
  LIVE("LIVE"),
  GRID("GRID"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns UNKNOWN__ when no constant's rawValue exactly equals the input.
     */
    fun safeValueOf(rawValue: String): Core_EventPlanningListViewDisplayMode = values().find {
        it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
