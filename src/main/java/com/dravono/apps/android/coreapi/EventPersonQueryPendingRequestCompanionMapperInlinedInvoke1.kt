/*
 * Adapts the PendingRequest companion's invoke to Apollo's ResponseFieldMapper interface, so a
 * caller holding a ResponseReader gets a parsed PendingRequest.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class EventPersonQueryPendingRequestCompanionMapperInlinedInvoke1 :
    ResponseFieldMapper<EventPersonQuery.PendingRequest> {
  public override fun map(responseReader: ResponseReader): EventPersonQuery.PendingRequest =
      EventPersonQuery.PendingRequest.invoke(responseReader)
}
