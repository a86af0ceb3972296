/*
 * Lists the kinds of unassigned exhibitor meeting activity as GraphQL enum values, each carrying
 * its exact wire string, with UNKNOWN__ as a catch-all.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_ExhibitorMeetingUnassignedActivityKind(
  override val rawValue: String
) : EnumValue {
  EXHIBITOR_MEETING_UNASSIGNED_REQUEST_RECEIVED("EXHIBITOR_MEETING_UNASSIGNED_REQUEST_RECEIVED"),
  EXHIBITOR_MEETING_UNASSIGNED_SENT_ACCEPTED("EXHIBITOR_MEETING_UNASSIGNED_SENT_ACCEPTED"),
  EXHIBITOR_MEETING_UNASSIGNED_SENT_DECLINED("EXHIBITOR_MEETING_UNASSIGNED_SENT_DECLINED"),
  EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_EXHIBITOR("EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_EXHIBITOR"),
  EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_ME("EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_ME"),
  EXHIBITOR_MEETING_UNASSIGNED_REMINDER_BEFORE("EXHIBITOR_MEETING_UNASSIGNED_REMINDER_BEFORE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Scans values() in order and compares rawValue case-sensitively, so the lower-case form of a
     * valid name returns UNKNOWN__; the result is never null.
     */
    fun safeValueOf(rawValue: String): Core_ExhibitorMeetingUnassignedActivityKind =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
