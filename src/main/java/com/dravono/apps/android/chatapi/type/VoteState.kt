/*
 * Represents a vote as up, none or down, keyed by the server's raw strings.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class VoteState(
  override val rawValue: String
) : EnumValue {
  UP("UP"),
  NONE("NONE"),
  DOWN("DOWN"),
  `UNKNOWN__`("UNKNOWN__"),
  ;

  companion object {
    /**
     * Any other string returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(`rawValue`: String): VoteState {
      values().forEach {
        if (it.rawValue == rawValue) return it
      }
      return `UNKNOWN__`
    }
  }
}
