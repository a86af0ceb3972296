package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Per-element step for the social networks list, reading each item as an object.
 */
internal object EventPersonQueryProfileCompanionInvoke1SocialNetworks1 :
    Function1<o.b_2, EventPersonQuery.SocialNetwork> {
  public override fun invoke(reader: o.b_2): EventPersonQuery.SocialNetwork =
      reader.a<EventPersonQuery.SocialNetwork>(EventPersonQueryProfileCompanionInvoke1SocialNetworks11)
}
