/*
 * Adapts PublicUser.Node.invoke to the ResponseFieldMapper interface so mapper-based code can read
 * a PublicUser.Node from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserNodeMapper : ResponseFieldMapper<PublicUser.Node> {
  override fun map(responseReader: ResponseReader): PublicUser.Node =
      PublicUser.Node.invoke(responseReader)
}
