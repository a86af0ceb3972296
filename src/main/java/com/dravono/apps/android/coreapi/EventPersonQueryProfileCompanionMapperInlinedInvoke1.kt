package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper adapter delegating Profile construction entirely to its companion invoke.
 */
public class EventPersonQueryProfileCompanionMapperInlinedInvoke1 :
    m_2<EventPersonQuery.Profile> {
  public override fun map(responseReader: o): EventPersonQuery.Profile =
      EventPersonQuery.Profile.invoke(responseReader)
}
