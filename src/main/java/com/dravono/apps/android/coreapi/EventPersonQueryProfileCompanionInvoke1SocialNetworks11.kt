/*
 * Parses a SocialNetwork from an opened object reader for SocialNetworks1 by delegating to
 * SocialNetwork's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1SocialNetworks11 :
    Function1<ResponseReader, EventPersonQuery.SocialNetwork> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.SocialNetwork =
      EventPersonQuery.SocialNetwork.invoke(reader)
}
