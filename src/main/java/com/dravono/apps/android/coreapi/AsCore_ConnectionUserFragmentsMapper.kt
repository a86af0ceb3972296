/*
 * Exposes parsing of the connection user's Fragments as a ResponseFieldMapper; map does no reading
 * itself and hands the reader straight to Fragments.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsCore_ConnectionUserFragmentsMapper :
    ResponseFieldMapper<MyConnectionsQuery.AsCore_ConnectionUser.Fragments?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.AsCore_ConnectionUser.Fragments? =
      MyConnectionsQuery.AsCore_ConnectionUser.Fragments.invoke(responseReader)
}
