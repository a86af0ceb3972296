package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the Node companion factory to the ResponseFieldMapper interface.
 */
class PublicUserNodeMapper : ResponseFieldMapper<PublicUser.Node> {
  override fun map(responseReader: ResponseReader): PublicUser.Node =
      PublicUser.Node.invoke(responseReader)
}
