package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Mapper entry point for the whole PublicUser fragment, which hands the reader to the companion
 * factory.
 */
class PublicUserMapper : ResponseFieldMapper<PublicUser> {
  override fun map(responseReader: ResponseReader): PublicUser =
      PublicUser.invoke(responseReader)
}
