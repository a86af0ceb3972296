/*
 * Wraps Tag1.invoke as a Function1 object, the per-object reader used for contact tag items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object AsCore_ConnectionContactTagReader : Function1<ResponseReader, MyConnectionsQuery.Tag1> {
  override fun invoke(reader: ResponseReader): MyConnectionsQuery.Tag1 =
      MyConnectionsQuery.Tag1.invoke(reader)
}
