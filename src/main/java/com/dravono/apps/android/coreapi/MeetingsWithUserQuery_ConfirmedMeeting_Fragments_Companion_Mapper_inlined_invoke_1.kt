package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapter exposing the confirmed meeting fragments parser through the m_2 mapper contract.
 */
public class MeetingsWithUserQuery_ConfirmedMeeting_Fragments_Companion_Mapper_inlined_invoke_1 :
    m_2<MeetingsWithUserQuery.ConfirmedMeeting.Fragments> {
  /**
   * Delegates so fragment parsing stays in the companion invoke.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.ConfirmedMeeting.Fragments =
      MeetingsWithUserQuery.ConfirmedMeeting.Fragments.invoke(responseReader)
}
