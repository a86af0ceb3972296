/*
 * Exposes parsing of the connection contact's Fragments as a ResponseFieldMapper; map does no
 * reading itself and hands the reader straight to Fragments.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsCore_ConnectionContactFragmentsMapper :
    ResponseFieldMapper<MyConnectionsQuery.AsCore_ConnectionContact.Fragments?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.AsCore_ConnectionContact.Fragments? =
      MyConnectionsQuery.AsCore_ConnectionContact.Fragments.invoke(responseReader)
}
