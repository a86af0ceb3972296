package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * All kinds of planning activity
 */
enum class Core_PlanningActivityKind(override val rawValue: String) : EnumValue {
  /**
   * reminder to attendee before a planningReminder begins
   */
  PLANNING_REMINDER_BEFORE("PLANNING_REMINDER_BEFORE"),
  /**
   * reminder to attendee to rate the planningReminder
   */
  PLANNING_REMINDER_RATING("PLANNING_REMINDER_RATING"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any raw value not matching a listed constant, including new server values, maps to UNKNOWN__
     * instead of throwing, so parsing never fails on unexpected input.
     */
    fun safeValueOf(rawValue: String): Core_PlanningActivityKind = values()
        .find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
