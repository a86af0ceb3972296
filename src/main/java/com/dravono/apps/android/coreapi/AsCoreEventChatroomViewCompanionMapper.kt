/*
 * Lets Apollo turn a ResponseReader into the nested chatroom view: map hands the reader to that
 * type's companion invoke, which does all the field reading.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AsCoreEventChatroomViewCompanionMapper : ResponseFieldMapper<ProgramQuery.AsCore_EventChatroomView?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.AsCore_EventChatroomView =
      ProgramQuery.AsCore_EventChatroomView.invoke(responseReader)
}
