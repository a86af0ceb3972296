package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapts the response-reader mapper interface to the companion invoke, so callers get a fresh
 * PendingRequest per read.
 */
public class EventPersonQueryPendingRequestCompanionMapperInlinedInvoke1 :
    m_2<EventPersonQuery.PendingRequest> {
  public override fun map(responseReader: o): EventPersonQuery.PendingRequest =
      EventPersonQuery.PendingRequest.invoke(responseReader)
}
