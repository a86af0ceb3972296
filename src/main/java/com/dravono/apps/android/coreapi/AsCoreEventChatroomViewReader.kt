package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Reads the chatroom-view variant by delegating to its own factory function.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object AsCoreEventChatroomViewReader :
    Function1<o, ProgramQuery.AsCore_EventChatroomView> {
  override operator fun invoke(reader: o): ProgramQuery.AsCore_EventChatroomView =
      ProgramQuery.AsCore_EventChatroomView.invoke(reader)
}
