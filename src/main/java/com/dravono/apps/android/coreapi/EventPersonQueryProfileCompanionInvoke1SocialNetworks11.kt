package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Reads one SocialNetwork object; used per element of the social networks list.
 */
internal object EventPersonQueryProfileCompanionInvoke1SocialNetworks11 :
    Function1<o, EventPersonQuery.SocialNetwork> {
  public override fun invoke(reader: o): EventPersonQuery.SocialNetwork =
      EventPersonQuery.SocialNetwork.invoke(reader)
}
