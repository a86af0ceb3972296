package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

public class MeetingsWithUserQuery_OpenMeeting_Companion_Mapper_inlined_invoke_1 :
    m_2<MeetingsWithUserQuery.OpenMeeting> {
  /**
   * Delegates to the companion invoke, the single parser for open meetings.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.OpenMeeting =
      MeetingsWithUserQuery.OpenMeeting.invoke(responseReader)
}
