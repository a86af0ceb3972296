package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * Tag type to differentiate user tags, team tags and CRM tags
 */
enum class Core_TagTypeEnum(
  override val rawValue: String
) : EnumValue {
  /**
   * User tags
   */
  USER("USER"),
  /**
   * Team tags
   */
  TEAM("TEAM"),
  /**
   * CRM tags
   */
  CRM("CRM"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unmatched raw values, such as a tag type added on the server, resolve to UNKNOWN__ instead
     * of throwing.
     */
    fun safeValueOf(rawValue: String): Core_TagTypeEnum = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
