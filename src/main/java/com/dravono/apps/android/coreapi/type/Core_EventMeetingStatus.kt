/*
 * Represents an event meeting status as a GraphQL enum with five known wire values plus the
 * UNKNOWN__ fallback.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventMeetingStatus(
  override val rawValue: String
) : EnumValue {
  REQUEST_RECEIVED("REQUEST_RECEIVED"),
  REQUEST_SENT("REQUEST_SENT"),
  CONFIRMED("CONFIRMED"),
  AVAILABLE("AVAILABLE"),
  UNAVAILABLE("UNAVAILABLE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A status string not listed here decodes as UNKNOWN__, so code that branches on status must
     * handle that case.
     */
    fun safeValueOf(rawValue: String): Core_EventMeetingStatus = values().find { it.rawValue ==
        rawValue }
        ?: UNKNOWN__
  }
}
