/*
 * Represents the people list sort choice as a GraphQL enum, from DEFAULT to RECOMMENDATION, keyed
 * by rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventPeopleListViewSort(
  override val rawValue: String
) : EnumValue {
  DEFAULT("DEFAULT"),
  NAME("NAME"),
  TYPE("TYPE"),
  CREATED_AT("CREATED_AT"),
  RECOMMENDATION("RECOMMENDATION"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Input that matches no constant returns UNKNOWN__; for example, lower-case "created_at" does
     * not match CREATED_AT.
     */
    fun safeValueOf(rawValue: String): Core_EventPeopleListViewSort = values().find {
        it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
