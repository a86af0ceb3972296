package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * * `SCAN_RECEIVED`: User received a scan
 * * `SCAN_SENT`: User sent a scan
 */
enum class Core_ConnectionScanActivityKind(override val rawValue: String) : EnumValue {
  SCAN_RECEIVED("SCAN_RECEIVED"),
  SCAN_SENT("SCAN_SENT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any raw string not matching SCAN_RECEIVED or SCAN_SENT exactly, including an empty one,
     * yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Core_ConnectionScanActivityKind {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
