/*
 * Exposes Core_connections parsing as a ResponseFieldMapper; map passes the reader unchanged to
 * Core_connections.invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Core_connectionsMapper : ResponseFieldMapper<MyConnectionsQuery.Core_connections?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.Core_connections? =
      MyConnectionsQuery.Core_connections.invoke(responseReader)
}
