/*
 * Builds MessageFragment.VideoCallRoom via that type's invoke, offered as a singleton Function1
 * value callers can pass around.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoCallRoomReader : Function1<ResponseReader, MessageFragment.VideoCallRoom> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.VideoCallRoom =
          MessageFragment.VideoCallRoom.invoke(reader)
}
