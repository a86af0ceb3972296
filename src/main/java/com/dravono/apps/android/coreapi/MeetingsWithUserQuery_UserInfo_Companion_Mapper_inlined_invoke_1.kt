package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

public class MeetingsWithUserQuery_UserInfo_Companion_Mapper_inlined_invoke_1 : m_2<MeetingsWithUserQuery.UserInfo> {
  /**
   * Delegates to the companion invoke, the single parser for user info.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.UserInfo =
      MeetingsWithUserQuery.UserInfo.invoke(responseReader)
}
