/*
 * Lets Apollo build the Fragments holder of the chatroom view from a ResponseReader; map passes
 * the reader straight to that holder's companion invoke and reads nothing itself.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AsCoreEventChatroomViewFragmentsCompanionMapper :
    ResponseFieldMapper<ProgramQuery.AsCore_EventChatroomView.Fragments?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.AsCore_EventChatroomView.Fragments =
      ProgramQuery.AsCore_EventChatroomView.Fragments.invoke(responseReader)
}
