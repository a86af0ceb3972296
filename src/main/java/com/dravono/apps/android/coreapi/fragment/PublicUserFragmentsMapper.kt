/*
 * Adapts PublicUser.Fragments.invoke to the ResponseFieldMapper interface so mapper-based Apollo
 * code can read PublicUser.Fragments from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserFragmentsMapper : ResponseFieldMapper<PublicUser.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.Fragments =
      PublicUser.Fragments.invoke(responseReader)
}
