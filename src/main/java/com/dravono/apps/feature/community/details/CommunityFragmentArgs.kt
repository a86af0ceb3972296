/*
 * Holds the single required argument of the community screen and converts it to and from a Bundle
 * under the key communityId.
 */
package com.dravono.apps.feature.community.details

import android.os.Bundle

public data class CommunityFragmentArgs(
  public val communityId: String,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("communityId", this.communityId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CommunityFragmentArgs {
      bundle.classLoader = CommunityFragmentArgs::class.java.classLoader
      val __communityId : String?
      if (bundle.containsKey("communityId")) {
        __communityId = bundle.getString("communityId")
        if (__communityId == null) {
          throw IllegalArgumentException("Argument \"communityId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
      }
      return CommunityFragmentArgs(__communityId)
    }
  }
}
