package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * * `CONNECTION_RECEIVED_ACCEPTED`: User received and accepted a connection request
 * * `CONNECTION_RECEIVED_DECLINED`: User received and declined a connection request
 * * `CONNECTION_SENT_ACCEPTED`: User sent a connection request and it was accepted
 */
enum class Core_ConnectionRequestActivityKind(override val rawValue: String) : EnumValue {
  /**
   * The raw strings are the wire values; renaming a constant is safe only while its rawValue
   * string stays unchanged.
   */
  CONNECTION_RECEIVED_ACCEPTED("CONNECTION_RECEIVED_ACCEPTED"),
  CONNECTION_RECEIVED_DECLINED("CONNECTION_RECEIVED_DECLINED"),
  CONNECTION_SENT_ACCEPTED("CONNECTION_SENT_ACCEPTED"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognised or newly added server values map to UNKNOWN__ instead of throwing, so the match
     * is exact and case-sensitive against rawValue.
     */
    fun safeValueOf(rawValue: String): Core_ConnectionRequestActivityKind {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
