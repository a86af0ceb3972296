package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Mapper for the fragment spreads that are attached directly to PublicUser.
 */
class PublicUserFragmentsMapper : ResponseFieldMapper<PublicUser.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.Fragments =
      PublicUser.Fragments.invoke(responseReader)
}
