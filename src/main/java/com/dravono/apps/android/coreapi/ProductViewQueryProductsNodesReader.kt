/*
 * Reads one element of the products node list by opening it as an object and parsing it with
 * ProductViewQueryProductsNodeItemReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductViewQueryProductsNodesReader : Function1<ResponseReader.ListItemReader, ProductViewQuery.Node> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProductViewQuery.Node {
    return reader.readObject(ProductViewQueryProductsNodeItemReader)
  }
}
