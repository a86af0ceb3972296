/*
 * Represents the exhibitor list sort key as a GraphQL enum that carries its wire string in
 * rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventExhibitorListViewSort(
  override val rawValue: String
) : EnumValue {
  NAME("NAME"),
  TYPE("TYPE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * An unmatched string resolves to UNKNOWN__ rather than raising an exception as valueOf would.
     */
    fun safeValueOf(rawValue: String): Core_EventExhibitorListViewSort = values().find {
        it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
