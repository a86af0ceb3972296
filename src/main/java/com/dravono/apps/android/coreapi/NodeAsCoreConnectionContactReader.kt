/*
 * Wraps AsCore_ConnectionContact.invoke as a Function1 object; AsCore_ConnectionContactMapper
 * reaches the same invoke through the ResponseFieldMapper interface instead.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object NodeAsCoreConnectionContactReader : Function1<ResponseReader,
    MyConnectionsQuery.AsCore_ConnectionContact> {
  override fun invoke(reader: ResponseReader): MyConnectionsQuery.AsCore_ConnectionContact =
      MyConnectionsQuery.AsCore_ConnectionContact.invoke(reader)
}
