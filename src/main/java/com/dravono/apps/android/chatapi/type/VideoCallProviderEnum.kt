/*
 * Lists the video call providers the server reports, each keyed by its raw string.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class VideoCallProviderEnum(
  override val rawValue: String
) : EnumValue {
  WHEREBY("WHEREBY"),
  VONAGE("VONAGE"),
  `UNKNOWN__`("UNKNOWN__"),
  ;

  companion object {
    /**
     * Unmatched raw strings map to UNKNOWN__.
     */
    fun safeValueOf(`rawValue`: String): VideoCallProviderEnum {
      values().forEach {
        if (it.rawValue == rawValue) return it
      }
      return `UNKNOWN__`
    }
  }
}
