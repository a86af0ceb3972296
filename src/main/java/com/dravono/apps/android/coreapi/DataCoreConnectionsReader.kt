/*
 * Wraps Core_connections.invoke as a Function1 object; Core_connectionsMapper reaches the same
 * invoke through the ResponseFieldMapper interface instead.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object DataCoreConnectionsReader : Function1<ResponseReader, MyConnectionsQuery.Core_connections> {
  override fun invoke(reader: ResponseReader): MyConnectionsQuery.Core_connections =
      MyConnectionsQuery.Core_connections.invoke(reader)
}
