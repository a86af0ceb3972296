package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Entry mapper the query uses to turn the whole response into Data.
 */
public class MeetingsWithUserQuery_responseFieldMapper_inlined_invoke_1 : m_2<MeetingsWithUserQuery.Data> {
  /**
   * Root response mapper; it parses the same Data type as the Data companion mapper.
   */
  public override fun map(responseReader: o): MeetingsWithUserQuery.Data =
      MeetingsWithUserQuery.Data.invoke(responseReader)
}
