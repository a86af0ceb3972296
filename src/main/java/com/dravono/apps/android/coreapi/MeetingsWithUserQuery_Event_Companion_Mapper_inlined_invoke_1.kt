package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

public class MeetingsWithUserQuery_Event_Companion_Mapper_inlined_invoke_1 : m_2<MeetingsWithUserQuery.Event> {
  /**
   * Delegates to the companion invoke, the single parser for events.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.Event =
      MeetingsWithUserQuery.Event.invoke(responseReader)
}
