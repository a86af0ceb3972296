/*
 * Wraps Node.invoke as a Function1 object; NodesReader hands it to readObject for each list item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeReader : Function1<ResponseReader, BravanoListQuery.Node> {
  override fun invoke(reader: ResponseReader): BravanoListQuery.Node =
      BravanoListQuery.Node.invoke(reader)
}
