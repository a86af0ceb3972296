/*
 * Adapts PublicUser.PendingRequest.Fragments.invoke to the ResponseFieldMapper interface so
 * mapper-based Apollo code can read a pending request's Fragments from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserPendingRequestFragmentsMapper : ResponseFieldMapper<PublicUser.PendingRequest.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.PendingRequest.Fragments =
      PublicUser.PendingRequest.Fragments.invoke(responseReader)
}
