package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper adapter that lets the reader accept the person interface type through the m_2 contract.
 */
public class MeetingsWithUserQuery_AsCore_PublicPersonInterface_Companion_Mapper_inlined_invoke_1 :
    m_2<MeetingsWithUserQuery.AsCore_PublicPersonInterface> {
  /**
   * Delegates to the companion invoke so every path that reads this type goes through one parser.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.AsCore_PublicPersonInterface =
      MeetingsWithUserQuery.AsCore_PublicPersonInterface.invoke(responseReader)
}
