package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Mapper for the fragment spreads of a pending request, kept apart from the request's own fields.
 */
class PublicUserPendingRequestFragmentsMapper : ResponseFieldMapper<PublicUser.PendingRequest.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.PendingRequest.Fragments =
      PublicUser.PendingRequest.Fragments.invoke(responseReader)
}
