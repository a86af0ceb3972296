/*
 * A stateless function object that reads a UserInfo by passing the reader unchanged to UserInfo's
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1UserInfo1 :
    Function1<ResponseReader, EventPersonQuery.UserInfo> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.UserInfo =
      EventPersonQuery.UserInfo.invoke(reader)
}
