/*
 * Function-object form of Node's invoke factory, used as the per-item parser for the products node
 * list.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductViewQueryProductsNodeItemReader : Function1<ResponseReader, ProductViewQuery.Node> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.Node {
    return ProductViewQuery.Node.invoke(reader)
  }
}
