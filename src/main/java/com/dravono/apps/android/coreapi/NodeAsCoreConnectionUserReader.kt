/*
 * Wraps AsCore_ConnectionUser.invoke as a Function1 object; AsCore_ConnectionUserMapper reaches
 * the same invoke through the ResponseFieldMapper interface instead.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object NodeAsCoreConnectionUserReader : Function1<ResponseReader, MyConnectionsQuery.AsCore_ConnectionUser> {
  override fun invoke(reader: ResponseReader): MyConnectionsQuery.AsCore_ConnectionUser =
      MyConnectionsQuery.AsCore_ConnectionUser.invoke(reader)
}
