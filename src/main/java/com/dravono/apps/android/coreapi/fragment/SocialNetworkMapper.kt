/*
 * Apollo field mapper that builds ExhibitorData.SocialNetwork by forwarding the reader to the
 * SocialNetwork invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SocialNetworkMapper : ResponseFieldMapper<ExhibitorData.SocialNetwork> {
  override fun map(responseReader: ResponseReader): ExhibitorData.SocialNetwork =
      ExhibitorData.SocialNetwork.invoke(responseReader)
}
