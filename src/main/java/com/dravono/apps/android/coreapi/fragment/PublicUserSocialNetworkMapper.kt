package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the SocialNetwork companion factory to the ResponseFieldMapper interface.
 */
class PublicUserSocialNetworkMapper : ResponseFieldMapper<PublicUser.SocialNetwork> {
  override fun map(responseReader: ResponseReader): PublicUser.SocialNetwork =
      PublicUser.SocialNetwork.invoke(responseReader)
}
