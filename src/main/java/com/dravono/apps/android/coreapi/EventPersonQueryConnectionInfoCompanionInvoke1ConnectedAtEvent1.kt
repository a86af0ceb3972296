/*
 * Wraps ConnectedAtEvent parsing in a stateless Function1 object, forwarding the ResponseReader to
 * the nested type's companion invoke unchanged.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryConnectionInfoCompanionInvoke1ConnectedAtEvent1 : Function1<ResponseReader, EventPersonQuery.ConnectedAtEvent> {
  override fun invoke(reader: ResponseReader): EventPersonQuery.ConnectedAtEvent = EventPersonQuery.ConnectedAtEvent.invoke(reader)
}
