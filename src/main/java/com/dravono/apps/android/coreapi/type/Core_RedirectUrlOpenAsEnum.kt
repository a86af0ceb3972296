/*
 * Wire values telling how a redirect URL should open; safeValueOf maps any unlisted or differently
 * cased string to UNKNOWN__ instead of throwing.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_RedirectUrlOpenAsEnum(override val rawValue: String) : EnumValue {
  IFRAME("IFRAME"),
  NEW_TAB("NEW_TAB"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Core_RedirectUrlOpenAsEnum {
      return values().find {
        it.rawValue == rawValue
      } ?: UNKNOWN__
    }
  }
}
