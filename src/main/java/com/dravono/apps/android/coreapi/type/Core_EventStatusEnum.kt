package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * The different possible statuses of an event
 */
enum class Core_EventStatusEnum(override val rawValue: String) : EnumValue {
  PAST("PAST"),

  ON_GOING("ON_GOING"),

  UPCOMING("UPCOMING"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognised status strings map to UNKNOWN__ instead of throwing, so newer server values
     * still parse.
     */
    fun safeValueOf(rawValue: String): Core_EventStatusEnum = values().firstOrNull {
        it.rawValue == rawValue
      } ?: UNKNOWN__
  }
}
