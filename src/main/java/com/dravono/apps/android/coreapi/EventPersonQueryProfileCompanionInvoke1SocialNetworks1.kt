/*
 * Reads one element of a SocialNetwork list: readObject opens the nested object, then
 * SocialNetworks11 parses its fields through the companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1SocialNetworks1 :
    Function1<ResponseReader.ListItemReader, EventPersonQuery.SocialNetwork> {
  public override fun invoke(reader: ResponseReader.ListItemReader): EventPersonQuery.SocialNetwork =
      reader.readObject<EventPersonQuery.SocialNetwork>(EventPersonQueryProfileCompanionInvoke1SocialNetworks11)
}
