/*
 * A stateless function object that reads an Event by passing the reader unchanged to Event's
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1Event1 :
    Function1<ResponseReader, EventPersonQuery.Event> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.Event =
      EventPersonQuery.Event.invoke(reader)
}
