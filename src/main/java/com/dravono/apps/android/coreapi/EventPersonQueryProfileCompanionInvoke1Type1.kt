/*
 * A stateless function object that reads a Type by passing the reader to Type's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1Type1 : Function1<ResponseReader, EventPersonQuery.Type> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.Type = EventPersonQuery.Type.invoke(reader)
}
