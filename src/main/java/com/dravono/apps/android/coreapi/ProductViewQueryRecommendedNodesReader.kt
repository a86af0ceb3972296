/*
 * Reads a single recommended list element: opens it as an object, then hands that nested reader to
 * ProductViewQueryRecommendedNodeItemReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductViewQueryRecommendedNodesReader : Function1<ResponseReader.ListItemReader, ProductViewQuery.Node1> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProductViewQuery.Node1 {
    return reader.readObject(ProductViewQueryRecommendedNodeItemReader)
  }
}
