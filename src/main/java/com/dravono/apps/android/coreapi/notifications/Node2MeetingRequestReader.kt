/*
 * Lets MeetingRequest parsing be passed as a plain function value wherever a (ResponseReader) ->
 * MeetingRequest is expected.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.MeetingRequest

/**
 * Reads an instance of [MeetingRequest] from a [ResponseReader]
 */
internal object Node2MeetingRequestReader : (ResponseReader) -> MeetingRequest {
  /**
   * Holds no state and delegates straight to MeetingRequest.invoke.
   */
  public override fun invoke(reader: ResponseReader): MeetingRequest =
      MeetingRequest.invoke(reader = reader)
}
