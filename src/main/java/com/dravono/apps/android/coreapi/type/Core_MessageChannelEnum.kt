package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * <h3>Enumeration type names</h3>
 *
 * Represents an enumeration of message channels
 * <br>
 * <br>
 *
 * Values:<br>
 * <ul>
 *    <li>ASK_CONNECTION,</li>
 *    <li>ASK_MEETING,</li>
 *    <li>INVITE_COMPANY,</li>
 *    <li>INVITE_TEAM,</li>
 *    <li>NOTIFY_SIGNUP,</li>
 *    <li>UNKNOWN__</li>
 * </ul>
 *
 */
enum class Core_MessageChannelEnum(override val rawValue: String) : EnumValue {
  ASK_CONNECTION("ASK_CONNECTION"),
  ASK_MEETING("ASK_MEETING"),
  INVITE_COMPANY("INVITE_COMPANY"),
  INVITE_TEAM("INVITE_TEAM"),
  NOTIFY_SIGNUP("NOTIFY_SIGNUP"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns UNKNOWN__ for any channel string not listed here, so new server channels do not
     * break parsing.
     */
    fun safeValueOf(rawValue: String): Core_MessageChannelEnum = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
