/*
 * Exposes the Profile companion's invoke as a ResponseFieldMapper, so Apollo code that expects a
 * mapper can parse a Profile from one ResponseReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class EventPersonQueryProfileCompanionMapperInlinedInvoke1 :
    ResponseFieldMapper<EventPersonQuery.Profile> {
  public override fun map(responseReader: ResponseReader): EventPersonQuery.Profile =
      EventPersonQuery.Profile.invoke(responseReader)
}
