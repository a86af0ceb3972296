/*
 * Planning format values exchanged with the GraphQL API, each constant carrying its exact wire
 * string.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_PlanningFormatEnum(override val rawValue: String) : EnumValue {
  ON_DEMAND("ON_DEMAND"),
  LIVE_STREAM("LIVE_STREAM"),
  ROUNDTABLE("ROUNDTABLE"),
  PRE_RECORDED("PRE_RECORDED"),
  PHYSICAL("PHYSICAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Compares rawValue case-sensitively, so "live_stream" or any unlisted format yields UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): Core_PlanningFormatEnum {
      return values().find {
        it.rawValue == rawValue
      } ?: UNKNOWN__
    }
  }
}
