package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Function form of the VideoCallRoom parse, passable where a Function1 is expected.
 */
internal object VideoCallRoomReader : Function1<o, MessageFragment.VideoCallRoom> {
  public override operator fun invoke(reader: o): MessageFragment.VideoCallRoom =
          MessageFragment.VideoCallRoom.invoke(reader)
}
