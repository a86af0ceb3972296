/*
 * Exposes AsCore_ConnectionContact parsing as a ResponseFieldMapper; map passes the reader
 * unchanged to the type's invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsCore_ConnectionContactMapper : ResponseFieldMapper<MyConnectionsQuery.AsCore_ConnectionContact?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.AsCore_ConnectionContact? =
      MyConnectionsQuery.AsCore_ConnectionContact.invoke(responseReader)
}
