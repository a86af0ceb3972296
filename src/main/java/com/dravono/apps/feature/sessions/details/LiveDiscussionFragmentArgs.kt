/*
 * Rebuilds the live discussion screen's arguments from a Bundle. fromBundle reads the discussion,
 * videoStream and imageUrl keys in that order and throws at the first one that is missing. A
 * stored null is rejected only for discussion, so the other two may be null but their keys must
 * still be present.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.os.Parcelable
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import java.io.Serializable

data class LiveDiscussionFragmentArgs(
  val discussion: Discussion,
  val videoStream: VideoStream?,
  val imageUrl: String?
) {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LiveDiscussionFragmentArgs {
      val __bundle = bundle
      // The loader is set before any get so that Parcelable or Serializable values can be rebuilt
      // with this module's classes.
      __bundle.classLoader = LiveDiscussionFragmentArgs::class.java.classLoader
      var __discussion : Discussion? = null
      if (__bundle.containsKey("discussion")) {
        // The check is on the declared class, so if Discussion were neither Parcelable nor
        // Serializable every read would fail with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Discussion::class.java) || Serializable::class.java.isAssignableFrom(Discussion::class.java)) {
          __discussion = __bundle.get("discussion") as Discussion?
        } else {
          throw UnsupportedOperationException(Discussion::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key mapped to null still counts as present, so null has to be checked separately.
        if (__discussion == null) {
          throw IllegalArgumentException(
              "Argument \"discussion\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"discussion\" is missing and does not have an android:defaultValue")
      }
      var __videoStream : VideoStream? = null
      // There is no null check here, so a bundle with videoStream mapped to null yields a
      // videoStream of null.
      if (__bundle.containsKey("videoStream")) {
        if (Parcelable::class.java.isAssignableFrom(VideoStream::class.java) || Serializable::class.java.isAssignableFrom(VideoStream::class.java)) {
          __videoStream = __bundle.get("videoStream") as VideoStream?
        } else {
          throw UnsupportedOperationException(VideoStream::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"videoStream\" is missing and does not have an android:defaultValue")
      }
      var __imageUrl : String? = null
      if (__bundle.containsKey("imageUrl")) {
        __imageUrl = __bundle.getString("imageUrl")
      } else {
        throw IllegalArgumentException(
            "Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
      }
      return LiveDiscussionFragmentArgs(__discussion, __videoStream, __imageUrl)
    }
  }
}
