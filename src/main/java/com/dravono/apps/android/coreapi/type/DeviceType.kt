/*
 * Maps device platform strings to constants; safeValueOf returns UNKNOWN__ when the raw value
 * matches neither ANDROID nor IOS.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class DeviceType(override val rawValue: String) : EnumValue {
  ANDROID("ANDROID"),
  IOS("IOS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DeviceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
