/*
 * Wraps Tag.invoke as a Function1 object, the per-object reader used for user tag items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object AsCore_ConnectionUserTagReader : Function1<ResponseReader, MyConnectionsQuery.Tag> {
  override fun invoke(reader: ResponseReader): MyConnectionsQuery.Tag =
      MyConnectionsQuery.Tag.invoke(reader)
}
