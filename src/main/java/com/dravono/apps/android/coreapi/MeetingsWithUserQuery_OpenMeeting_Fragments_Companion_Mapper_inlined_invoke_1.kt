package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapter exposing the open meeting fragments parser through the m_2 mapper contract.
 */
public class MeetingsWithUserQuery_OpenMeeting_Fragments_Companion_Mapper_inlined_invoke_1 :
    m_2<MeetingsWithUserQuery.OpenMeeting.Fragments> {
  /**
   * Delegates so open meeting fragment parsing stays in the companion invoke.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.OpenMeeting.Fragments =
      MeetingsWithUserQuery.OpenMeeting.Fragments.invoke(responseReader)
}
