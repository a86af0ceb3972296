/*
 * Status values of a request as exchanged with the GraphQL API.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_RequestStatus(override val rawValue: String) : EnumValue {
  ACCEPTED("ACCEPTED"),
  DECLINED("DECLINED"),
  PENDING("PENDING"),
  CANCELED("CANCELED"),
  EXPIRED("EXPIRED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive match on rawValue; any unlisted status becomes UNKNOWN__ rather than
     * throwing.
     */
    fun safeValueOf(rawValue: String): Core_RequestStatus {
      return values().find {
        it.rawValue == rawValue
      } ?: UNKNOWN__
    }
  }
}
