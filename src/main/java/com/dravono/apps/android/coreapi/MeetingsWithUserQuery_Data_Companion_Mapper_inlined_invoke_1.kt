package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

public class MeetingsWithUserQuery_Data_Companion_Mapper_inlined_invoke_1 : m_2<MeetingsWithUserQuery.Data> {
  /**
   * Delegates to the companion invoke that parses the query's root data.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.Data =
      MeetingsWithUserQuery.Data.invoke(responseReader)
}
