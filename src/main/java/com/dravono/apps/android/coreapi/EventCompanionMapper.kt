/*
 * Maps a ResponseReader to ProgramQuery.Event for Apollo by forwarding the reader to Event's
 * companion invoke and returning its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class EventCompanionMapper : ResponseFieldMapper<ProgramQuery.Event?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Event =
      ProgramQuery.Event.invoke(responseReader)
}
