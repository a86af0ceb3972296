/*
 * Exposes the Node companion factory through Apollo's ResponseFieldMapper interface and keeps no
 * state of its own.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response object into one product node.
 */
class ProductViewQueryNodeMapper : ResponseFieldMapper<ProductViewQuery.Node> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Node {
    // Field reading happens in the companion's invoke; this method only forwards the reader.
    return ProductViewQuery.Node.Companion.invoke(responseReader)
  }
}
