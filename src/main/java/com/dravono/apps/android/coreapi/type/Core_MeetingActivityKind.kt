package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * <h3>Enumeration type names</h3>
 *
 * A meeting activity Kind
 * <br>
 * <br>
 *
 * Values:<br>
 * <ul>
 *    <li>MEETING_RECEIVED_ACCEPTED,</li>
 *    <li>MEETING_CANCELED_BY_OTHER,</li>
 *    <li>MEETING_RECEIVED_DECLINED,</li>
 *    <li>MEETING_SENT_ACCEPTED,</li>
 *    <li>MEETING_CANCELED_BY_ME,</li>
 *    <li>MEETING_SENT_DECLINED,</li>
 *    <li>MEETING_REMINDER_BEFORE,</li>
 *    <li>UNKNOWN__</li>
 * </ul>
 *
 */
enum class Core_MeetingActivityKind(override val rawValue: String) : EnumValue {
  MEETING_RECEIVED_ACCEPTED("MEETING_RECEIVED_ACCEPTED"),
  MEETING_CANCELED_BY_OTHER("MEETING_CANCELED_BY_OTHER"),
  MEETING_RECEIVED_DECLINED("MEETING_RECEIVED_DECLINED"),
  MEETING_SENT_ACCEPTED("MEETING_SENT_ACCEPTED"),
  MEETING_CANCELED_BY_ME("MEETING_CANCELED_BY_ME"),
  MEETING_SENT_DECLINED("MEETING_SENT_DECLINED"),
  MEETING_REMINDER_BEFORE("MEETING_REMINDER_BEFORE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognised activity kinds, for example ones added on the server later, map to UNKNOWN__ so
     * parsing never throws; callers should handle that case.
     */
    fun safeValueOf(rawValue: String): Core_MeetingActivityKind = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
