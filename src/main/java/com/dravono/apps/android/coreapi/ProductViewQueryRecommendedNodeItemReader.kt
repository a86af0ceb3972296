/*
 * Function-object form of Node1's invoke factory, used as the item parser by
 * ProductViewQueryRecommendedNodesReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductViewQueryRecommendedNodeItemReader : Function1<ResponseReader, ProductViewQuery.Node1> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.Node1 {
    return ProductViewQuery.Node1.invoke(reader)
  }
}
