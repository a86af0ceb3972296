package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapter exposing confirmed meeting parsing through the m_2 mapper contract.
 */
public class MeetingsWithUserQuery_ConfirmedMeeting_Companion_Mapper_inlined_invoke_1 :
    m_2<MeetingsWithUserQuery.ConfirmedMeeting> {
  /**
   * Delegates to the companion invoke, the single parser for confirmed meetings.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.ConfirmedMeeting =
      MeetingsWithUserQuery.ConfirmedMeeting.invoke(responseReader)
}
