/*
 * Typed holder for the fragment's one required argument, read from a Bundle under the key
 * "channelId". fromBundle throws IllegalArgumentException when the key is absent or maps to null,
 * so the returned instance always has a non-null id.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import android.os.Bundle

public data class ChatDetailsFragmentArgs(
  public val channelId: String
) {

  public companion object FACTORY {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChatDetailsFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any values are read from it.
      bundle.classLoader = ChatDetailsFragmentArgs::class.java.classLoader
      val __channelId : String?
      if (bundle.containsKey("channelId")) {
        __channelId = bundle.getString("channelId")
        if (__channelId == null) {
          throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
      }
      return ChatDetailsFragmentArgs(__channelId)
    }
  }
}
