package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * <h3>Enumeration type names</h3>
 *
 * The status of a meeting booking, whether it is confirmed, pending sent or pending received
 * <br>
 * <br>
 *
 * Values:<br>
 * <ul>
 *    <li>CONFIRMED,</li>
 *    <li>PENDING_RECEIVED,</li>
 *    <li>PENDING_SENT,</li>
 *    <li>UNKNOWN__</li>
 * </ul>
 *
 */
enum class Core_MeetingBookingStatus(override val rawValue: String) : EnumValue {
  CONFIRMED("CONFIRMED"),
  PENDING_RECEIVED("PENDING_RECEIVED"),
  PENDING_SENT("PENDING_SENT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lookup is a linear scan over values(); any text other than the three statuses, in exact
     * case, yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Core_MeetingBookingStatus = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
