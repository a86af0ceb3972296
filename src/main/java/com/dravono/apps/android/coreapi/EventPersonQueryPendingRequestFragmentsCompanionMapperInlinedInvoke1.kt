package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper adapter that builds the PendingRequest fragments from the same reader passed in by the
 * caller.
 */
public class EventPersonQueryPendingRequestFragmentsCompanionMapperInlinedInvoke1 :
    m_2<EventPersonQuery.PendingRequest.Fragments> {
  public override fun map(responseReader: o): EventPersonQuery.PendingRequest.Fragments =
      EventPersonQuery.PendingRequest.Fragments.invoke(responseReader)
}
