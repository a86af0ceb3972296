/*
 * Lists the kinds of assigned exhibitor meeting activity as GraphQL enum values, each carrying its
 * wire string.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_ExhibitorMeetingAssignedActivityKind(
  override val rawValue: String
) : EnumValue {
  EXHIBITOR_MEETING_ASSIGNED_SENT_ACCEPTED("EXHIBITOR_MEETING_ASSIGNED_SENT_ACCEPTED"),
  EXHIBITOR_MEETING_ASSIGNED_TO_ME("EXHIBITOR_MEETING_ASSIGNED_TO_ME"),
  EXHIBITOR_MEETING_ASSIGNED_REMINDER_BEFORE("EXHIBITOR_MEETING_ASSIGNED_REMINDER_BEFORE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Looks up by exact raw string; any string no constant matches maps to UNKNOWN__ rather than
     * failing.
     */
    fun safeValueOf(rawValue: String): Core_ExhibitorMeetingAssignedActivityKind = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
