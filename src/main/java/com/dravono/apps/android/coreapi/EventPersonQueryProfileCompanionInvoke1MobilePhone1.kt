/*
 * A stateless function object that reads a MobilePhone by passing the reader unchanged to
 * MobilePhone's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1MobilePhone1 :
    Function1<ResponseReader, EventPersonQuery.MobilePhone> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.MobilePhone =
      EventPersonQuery.MobilePhone.invoke(reader)
}
