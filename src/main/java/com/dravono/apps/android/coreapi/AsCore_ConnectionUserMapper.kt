/*
 * Exposes AsCore_ConnectionUser parsing as a ResponseFieldMapper; map passes the reader unchanged
 * to the type's invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsCore_ConnectionUserMapper : ResponseFieldMapper<MyConnectionsQuery.AsCore_ConnectionUser?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.AsCore_ConnectionUser? =
      MyConnectionsQuery.AsCore_ConnectionUser.invoke(responseReader)
}
