/*
 * Names how filter conditions combine, as GraphQL enum values; safeValueOf maps any unmatched
 * string to UNKNOWN__.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_FilterOperation(
  override val rawValue: String
) : EnumValue {
  ALL_MUST_MATCH("ALL_MUST_MATCH"),
  SOME_SHOULD_MATCH("SOME_SHOULD_MATCH"),
  NONE_MUST_MATCH("NONE_MUST_MATCH"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    fun safeValueOf(rawValue: String): Core_FilterOperation = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
