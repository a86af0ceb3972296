package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Reads the pending request object by delegating to its factory.
 */
internal object PendingRequestReader : Function1<ResponseReader, PublicUser.PendingRequest> {
  override fun invoke(reader: ResponseReader): PublicUser.PendingRequest =
      PublicUser.PendingRequest(reader)
}
