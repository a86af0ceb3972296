/*
 * A stateless function object that reads a ConnectionInfo by passing the reader unchanged to
 * ConnectionInfo's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1ConnectionInfo1 :
    Function1<ResponseReader, EventPersonQuery.ConnectionInfo> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.ConnectionInfo =
      EventPersonQuery.ConnectionInfo.invoke(reader)
}
