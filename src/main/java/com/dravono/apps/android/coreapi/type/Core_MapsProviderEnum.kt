package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * <h3>Enumeration type names</h3>
 *
 * Represents an enumeration of maps providers
 * <br>
 * <br>
 *
 * Values:<br>
 * <ul>
 *    <li>QUADARIX,</li>
 *    <li>UNKNOWN__</li>
 * </ul>
 *
 */
enum class Core_MapsProviderEnum(override val rawValue: String) : EnumValue {
  QUADARIX("QUADARIX"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any provider string other than "QUADARIX", including lower-case, maps to UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): Core_MapsProviderEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
