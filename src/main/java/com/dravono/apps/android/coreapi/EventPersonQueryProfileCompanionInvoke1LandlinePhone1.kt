/*
 * A stateless function object that reads a LandlinePhone by passing the reader unchanged to
 * LandlinePhone's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1LandlinePhone1 :
    Function1<ResponseReader, EventPersonQuery.LandlinePhone> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.LandlinePhone =
      EventPersonQuery.LandlinePhone.invoke(reader)
}
