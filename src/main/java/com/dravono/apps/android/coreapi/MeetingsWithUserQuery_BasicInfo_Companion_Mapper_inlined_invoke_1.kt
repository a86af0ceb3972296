package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapter exposing basic info parsing through the m_2 mapper contract.
 */
public class MeetingsWithUserQuery_BasicInfo_Companion_Mapper_inlined_invoke_1 :
    m_2<MeetingsWithUserQuery.BasicInfo> {
  /**
   * Delegates to the companion invoke, keeping parsing logic in one place.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.BasicInfo =
      MeetingsWithUserQuery.BasicInfo.invoke(responseReader)
}
