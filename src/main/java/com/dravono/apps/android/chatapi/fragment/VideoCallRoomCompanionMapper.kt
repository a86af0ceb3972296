/*
 * Maps an Apollo response object to the message's video call room by handing the reader unchanged
 * to its reader-based factory.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoCallRoomCompanionMapper : ResponseFieldMapper<MessageFragment.VideoCallRoom> {
  override fun map(responseReader: ResponseReader): MessageFragment.VideoCallRoom =
      MessageFragment.VideoCallRoom.invoke(responseReader)
}
