/*
 * Adapts PublicUser.SocialNetwork.invoke to the ResponseFieldMapper interface so mapper-based code
 * can read a PublicUser.SocialNetwork from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserSocialNetworkMapper : ResponseFieldMapper<PublicUser.SocialNetwork> {
  override fun map(responseReader: ResponseReader): PublicUser.SocialNetwork =
      PublicUser.SocialNetwork.invoke(responseReader)
}
