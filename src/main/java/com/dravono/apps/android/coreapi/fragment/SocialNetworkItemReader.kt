package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

/**
 * Per-item reader for social networks, which opens each element as an object and then applies
 * PublicUserSocialNetworkReader.
 */
internal object SocialNetworkItemReader : Function1<ListItemReader, PublicUser.SocialNetwork> {
  override fun invoke(reader: ListItemReader): PublicUser.SocialNetwork =
      reader.readObject { PublicUser.SocialNetwork.invoke(it) }
}
