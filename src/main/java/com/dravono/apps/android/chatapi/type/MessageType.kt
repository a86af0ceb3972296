/*
 * Maps the server's message type strings to enum constants.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class MessageType(
  override val rawValue: String
) : EnumValue {
  REGULAR("REGULAR"),
  QUESTION("QUESTION"),
  `UNKNOWN__`("UNKNOWN__"),
  ;

  companion object {
    /**
     * An unmatched string, including one that differs only in case, returns UNKNOWN__ instead of
     * throwing as valueOf would.
     */
    fun safeValueOf(`rawValue`: String): MessageType {
      values().forEach {
        if (it.rawValue == rawValue) return it
      }
      return `UNKNOWN__`
    }
  }
}
