/*
 * Adapts PublicUser.CommonConnections.invoke to Apollo's ResponseFieldMapper interface, so code
 * that expects a mapper instance can build CommonConnections from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserCommonConnectionsMapper : ResponseFieldMapper<PublicUser.CommonConnections> {
  override fun map(responseReader: ResponseReader): PublicUser.CommonConnections =
      PublicUser.CommonConnections.invoke(responseReader)
}
