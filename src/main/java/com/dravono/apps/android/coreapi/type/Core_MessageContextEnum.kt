package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * <h3>Enumeration type names</h3>
 *
 * Represents an enumeration of message contexts
 * <br>
 * <br>
 *
 * Values:<br>
 * <ul>
 *    <li>SCANNED,</li>
 *    <li>MATCHMAKING,</li>
 *    <li>UNKNOWN__</li>
 * </ul>
 *
 */
enum class Core_MessageContextEnum(override val rawValue: String) : EnumValue {
  SCANNED("SCANNED"),
  MATCHMAKING("MATCHMAKING"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact rawValue match only; unmatched context strings map to UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): Core_MessageContextEnum = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
