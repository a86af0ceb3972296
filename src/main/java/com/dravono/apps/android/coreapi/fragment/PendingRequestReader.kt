/*
 * Function object that builds a PublicUser.PendingRequest by passing the ResponseReader straight
 * to PublicUser.PendingRequest.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PendingRequestReader : Function1<ResponseReader, PublicUser.PendingRequest> {
  override fun invoke(reader: ResponseReader): PublicUser.PendingRequest =
      PublicUser.PendingRequest(reader)
}
