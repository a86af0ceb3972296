/*
 * Exposes the video call room's fragment holder as an Apollo field mapper, handing the reader
 * unchanged to the holder's reader-based factory.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoCallRoomFragmentsCompanionMapper : ResponseFieldMapper<MessageFragment.VideoCallRoom.Fragments> {
  override fun map(responseReader: ResponseReader): MessageFragment.VideoCallRoom.Fragments =
      MessageFragment.VideoCallRoom.Fragments.invoke(responseReader)
}
