/*
 * Adapts PublicUser.PendingRequest.invoke to the ResponseFieldMapper interface so mapper-based
 * code can read a PublicUser.PendingRequest from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserPendingRequestMapper : ResponseFieldMapper<PublicUser.PendingRequest> {
  override fun map(responseReader: ResponseReader): PublicUser.PendingRequest =
      PublicUser.PendingRequest.invoke(responseReader)
}
