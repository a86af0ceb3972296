package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * <h3>Enumeration type names</h3>
 *
 * Represents an enumeration of matching label kinds
 * <br>
 * <br>
 *
 * Values:<br>
 * <ul>
 *    <li>JOB_TITLE,</li>
 *    <li>LABEL,</li>
 *    <li>INDUSTRY,</li>
 *    <li>UNKNOWN__</li>
 * </ul>
 *
 */
enum class Core_MatchingLabelEnum(override val rawValue: String) : EnumValue {
  JOB_TITLE("JOB_TITLE"),
  LABEL("LABEL"),
  INDUSTRY("INDUSTRY"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact rawValue match; a label kind the server adds later becomes UNKNOWN__ instead of
     * failing parsing.
     */
    fun safeValueOf(rawValue: String): Core_MatchingLabelEnum = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
