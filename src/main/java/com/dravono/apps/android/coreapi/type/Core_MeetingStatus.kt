package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * <h3>Enumeration type names</h3>
 *
 * Represents different status possible for a meeting
 * <br>
 * <br>
 *
 * Values:<br>
 * <ul>
 *    <li>CONFIRMED,</li>
 *    <li>CANCELED,</li>
 *    <li>DECLINED,</li>
 *    <li>PENDING,</li>
 *    <li>NO_SHOW,</li>
 *    <li>RESCHEDULED,</li>
 *    <li>UNKNOWN__</li>
 * </ul>
 *
 */
enum class Core_MeetingStatus(override val rawValue: String) : EnumValue {
  CONFIRMED("CONFIRMED"),
  CANCELED("CANCELED"),
  DECLINED("DECLINED"),
  PENDING("PENDING"),
  NO_SHOW("NO_SHOW"),
  RESCHEDULED("RESCHEDULED"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Case-sensitive match on rawValue; anything else, including an empty string, gives UNKNOWN__
     * instead of an exception.
     */
    fun safeValueOf(rawValue: String): Core_MeetingStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
