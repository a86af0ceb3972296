package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the CommonConnections companion factory to the ResponseFieldMapper interface, so callers
 * that expect a mapper object can use it.
 */
class PublicUserCommonConnectionsMapper : ResponseFieldMapper<PublicUser.CommonConnections> {
  override fun map(responseReader: ResponseReader): PublicUser.CommonConnections =
      PublicUser.CommonConnections.invoke(responseReader)
}
