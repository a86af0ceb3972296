package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * The types of person
 */
enum class Core_PersonTypeEnum(override val rawValue: kotlin.String) : EnumValue {
  USER("USER"),
  CONTACT("CONTACT"),
  /**
   * Fallback value for an unknown raw value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns the [Core_PersonTypeEnum] whose raw value is [rawValue], or the [UNKNOWN__]
     * constant if [rawValue] is not a known raw value.
     */
    fun safeValueOf(rawValue: kotlin.String): Core_PersonTypeEnum {
      // This scans every constant in turn, and the match is exact and case-sensitive.
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) {
          return enumValue
        }
      }
      // An unmatched raw value never throws; it maps to UNKNOWN__, so a new server value does not
      // break parsing.
      return UNKNOWN__
    }
  }
}
