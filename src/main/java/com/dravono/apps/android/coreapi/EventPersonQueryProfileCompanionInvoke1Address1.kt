/*
 * A stateless function object that reads an Address by handing the whole reader to Address's
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1Address1 :
    Function1<ResponseReader, EventPersonQuery.Address> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.Address =
      EventPersonQuery.Address.invoke(reader)
}
