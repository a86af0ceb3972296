package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Mapper for the fragment spreads of a social network entry, kept apart from the entry's own
 * fields.
 */
class PublicUserSocialNetworkFragmentsMapper : ResponseFieldMapper<PublicUser.SocialNetwork.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.SocialNetwork.Fragments =
      PublicUser.SocialNetwork.Fragments.invoke(responseReader)
}
