/*
 * Represents how an event filter is displayed (tags, list or tree) as a GraphQL enum keyed by
 * rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventFilterDisplay(
  override val rawValue: String
) : EnumValue {
  TAGS("TAGS"),
  LIST("LIST"),
  TREE("TREE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns the first constant whose rawValue equals the input, or UNKNOWN__ when none does.
     */
    fun safeValueOf(rawValue: String): Core_EventFilterDisplay = values().find { it.rawValue ==
        rawValue
        }
        ?: UNKNOWN__
  }
}
