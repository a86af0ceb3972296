/*
 * Adapts PublicUser.Node.Fragments.invoke to the ResponseFieldMapper interface so mapper-based
 * Apollo code can read a node's Fragments from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserNodeFragmentsMapper : ResponseFieldMapper<PublicUser.Node.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.Node.Fragments =
      PublicUser.Node.Fragments.invoke(responseReader)
}
