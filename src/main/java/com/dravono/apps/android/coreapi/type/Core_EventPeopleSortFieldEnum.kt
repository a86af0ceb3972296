/*
 * Names the field that event people are sorted by; Core_EventPeopleSortInput uses it as field_.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventPeopleSortFieldEnum(
  override val rawValue: String
) : EnumValue {
  CREATED_AT("CREATED_AT"),
  LAST_NAME("LAST_NAME"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Falls back to UNKNOWN__ for any string other than the two listed raw values.
     */
    fun safeValueOf(rawValue: String): Core_EventPeopleSortFieldEnum = values().find { it.rawValue ==
        rawValue
        }
        ?: UNKNOWN__
  }
}
