/*
 * Lists the form kinds, several sorts of poll plus survey, as GraphQL enum values.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_FormType(
  override val rawValue: String
) : EnumValue {
  POLL_OPINION("POLL_OPINION"),
  POLL_TEXT("POLL_TEXT"),
  POLL_RATING("POLL_RATING"),
  POLL_QUIZ("POLL_QUIZ"),
  SURVEY("SURVEY"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Unmatched or differently cased strings yield UNKNOWN__, so callers never get an exception or
     * null.
     */
    fun safeValueOf(rawValue: String): Core_FormType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
