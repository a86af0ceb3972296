/*
 * Sponsor display mode that is exchanged with the GraphQL API by its raw string name.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_SponsorModeEnum(
  override val rawValue: String
) : EnumValue {
  NORMAL("NORMAL"),
  FULL_WIDTH("FULL_WIDTH"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns UNKNOWN__ instead of throwing when the server sends a mode that is not listed here.
     */
    fun safeValueOf(rawValue: String): Core_SponsorModeEnum = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
