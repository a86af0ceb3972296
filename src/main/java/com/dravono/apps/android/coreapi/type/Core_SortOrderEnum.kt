/*
 * Sort direction that is sent to and read from the GraphQL API as a raw string.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_SortOrderEnum(
  override val rawValue: String
) : EnumValue {
  ASC("ASC"),
  DESC("DESC"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The lookup needs an exact match, so unrecognized strings, including lowercase "asc", map to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Core_SortOrderEnum = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
