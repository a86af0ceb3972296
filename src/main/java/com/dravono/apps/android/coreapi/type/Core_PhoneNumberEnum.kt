package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * The types of phone number
 */
enum class Core_PhoneNumberEnum(override val rawValue: kotlin.String) : EnumValue {
  /**
   * A mobile phone number
   */
  MOBILE("MOBILE"),
  /**
   * A landline phone number
   */
  LANDLINE("LANDLINE"),
  /**
   * A fax number
   */
  FAX("FAX"),
  /**
   * Fallback value for an unknown raw value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns the [Core_PhoneNumberEnum] whose raw value is [rawValue], or the [UNKNOWN__]
     * constant if [rawValue] is not a known raw value.
     */
    fun safeValueOf(rawValue: kotlin.String): Core_PhoneNumberEnum {
      // The match against rawValue is exact and case-sensitive, so a value such as "mobile" is not
      // matched.
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) {
          return enumValue
        }
      }
      // Any raw value outside MOBILE, LANDLINE and FAX, including an empty one, becomes UNKNOWN__
      // and does not throw.
      return UNKNOWN__
    }
  }
}
