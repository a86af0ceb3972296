/*
 * Wraps ProgramQuery.AsCore_EventChatroomView.invoke as a Function1, so a ResponseReader can be
 * turned into the chatroom view wherever a function value is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object AsCoreEventChatroomViewReader :
    Function1<ResponseReader, ProgramQuery.AsCore_EventChatroomView> {
  override operator fun invoke(reader: ResponseReader): ProgramQuery.AsCore_EventChatroomView =
      ProgramQuery.AsCore_EventChatroomView.invoke(reader)
}
