/*
 * Represents the people list view mode (grid or list) as a GraphQL enum keyed by its wire string.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventPeopleListViewModeEnum(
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
     * Looks up the constant by case-sensitive rawValue, with UNKNOWN__ as the fallback for
     * unlisted strings.
     */
    fun safeValueOf(rawValue: String): Core_EventPeopleListViewModeEnum = values().find {
        it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
