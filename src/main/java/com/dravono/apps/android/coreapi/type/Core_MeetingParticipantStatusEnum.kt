package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * <h3>Enumeration type names</h3>
 *
 * A meeting participant status
 * <br>
 * <br>
 *
 * Values:<br>
 * <ul>
 *    <li>CONFIRMED,</li>
 *    <li>DECLINED,</li>
 *    <li>PENDING,</li>
 *    <li>NO_SHOW,</li>
 *    <li>UNKNOWN__</li>
 * </ul>
 *
 */
enum class Core_MeetingParticipantStatusEnum(override val rawValue: String) : EnumValue {
  CONFIRMED("CONFIRMED"),
  DECLINED("DECLINED"),
  PENDING("PENDING"),
  NO_SHOW("NO_SHOW"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Falls back to UNKNOWN__ on no exact match, so an unexpected participant status never throws
     * here.
     */
    fun safeValueOf(rawValue: String): Core_MeetingParticipantStatusEnum = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
