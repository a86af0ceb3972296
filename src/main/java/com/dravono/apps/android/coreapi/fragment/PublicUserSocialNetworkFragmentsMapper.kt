/*
 * Adapts PublicUser.SocialNetwork.Fragments.invoke to the ResponseFieldMapper interface so
 * mapper-based Apollo code can read a social network's Fragments from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserSocialNetworkFragmentsMapper : ResponseFieldMapper<PublicUser.SocialNetwork.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.SocialNetwork.Fragments =
      PublicUser.SocialNetwork.Fragments.invoke(responseReader)
}
