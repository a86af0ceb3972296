/*
 * A shared Function1 that builds a PublicUser.SocialNetwork directly from the response reader it
 * is given.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PublicUserSocialNetworkReader : Function1<ResponseReader, PublicUser.SocialNetwork> {
  override fun invoke(reader: ResponseReader): PublicUser.SocialNetwork =
      PublicUser.SocialNetwork(reader)
}
