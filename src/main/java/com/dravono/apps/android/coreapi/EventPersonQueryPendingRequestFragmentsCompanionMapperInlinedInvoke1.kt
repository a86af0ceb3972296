/*
 * Wraps the companion invoke of PendingRequest.Fragments as a ResponseFieldMapper, so Apollo code
 * that expects a mapper can build the fragments holder from one ResponseReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class EventPersonQueryPendingRequestFragmentsCompanionMapperInlinedInvoke1 :
    ResponseFieldMapper<EventPersonQuery.PendingRequest.Fragments> {
  public override fun map(responseReader: ResponseReader): EventPersonQuery.PendingRequest.Fragments =
      EventPersonQuery.PendingRequest.Fragments.invoke(responseReader)
}
