/*
 * Builds the top-level VideoCallRoom fragment type, not the message's nested one, from a response
 * reader.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoCallRoomFragmentsVideoCallRoomReader : Function1<ResponseReader, VideoCallRoom> {
  override fun invoke(reader: ResponseReader): VideoCallRoom = VideoCallRoom.invoke(reader)
}
