package com.dravono.apps.android.chatapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Holds no state; each map call just delegates to the VideoCallRoom companion factory.
 */
class VideoCallRoomCompanionMapper : ResponseFieldMapper<MessageFragment.VideoCallRoom> {
  override fun map(responseReader: ResponseReader): MessageFragment.VideoCallRoom =
      MessageFragment.VideoCallRoom.invoke(responseReader)
}
