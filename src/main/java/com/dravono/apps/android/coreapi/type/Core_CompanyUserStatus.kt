/*
 * Maps raw status strings to enum constants. safeValueOf falls back to UNKNOWN__ for any string
 * that matches no rawValue, such as "OWNER", instead of throwing.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_CompanyUserStatus(override val rawValue: String) : EnumValue {
  NONE("NONE"),
  MEMBER("MEMBER"),
  ADMIN("ADMIN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String) =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
