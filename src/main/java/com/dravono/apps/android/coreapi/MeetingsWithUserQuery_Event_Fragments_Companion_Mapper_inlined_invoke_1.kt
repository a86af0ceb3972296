package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapter exposing the event fragments parser through the m_2 mapper contract.
 */
public class MeetingsWithUserQuery_Event_Fragments_Companion_Mapper_inlined_invoke_1 :
    m_2<MeetingsWithUserQuery.Event.Fragments> {
  /**
   * Delegates so event fragment parsing stays in the companion invoke.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.Event.Fragments =
      MeetingsWithUserQuery.Event.Fragments.invoke(responseReader)
}
