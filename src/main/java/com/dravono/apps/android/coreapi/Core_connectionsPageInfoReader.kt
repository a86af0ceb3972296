/*
 * Wraps PageInfo.invoke as a Function1 object, so page info can be read by passing this reader
 * function.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object Core_connectionsPageInfoReader : Function1<ResponseReader, MyConnectionsQuery.PageInfo> {
  override fun invoke(reader: ResponseReader): MyConnectionsQuery.PageInfo =
      MyConnectionsQuery.PageInfo.invoke(reader)
}
