/*
 * Maps server document type strings to enum constants, and unrecognized strings fall back to
 * UNKNOWN__ rather than failing.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_DocumentTypeEnum(
  override val rawValue: kotlin.String,
) : EnumValue {
  FILE(rawValue = "FILE"),
  IMAGE(rawValue = "IMAGE"),
  VIDEO(rawValue = "VIDEO"),
  DOCUMENT(rawValue = "DOCUMENT"),
  LINK(rawValue = "LINK"),
  /**
   * Fallback for unknown raw values
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    /**
     * The match is exact and case-sensitive, so "image" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: kotlin.String): Core_DocumentTypeEnum =
      values().find { it.rawValue == rawValue } ?: Core_DocumentTypeEnum.UNKNOWN__
  }
}
