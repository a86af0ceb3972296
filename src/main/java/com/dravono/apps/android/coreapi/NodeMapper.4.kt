package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response object into one product node.
 */
class NodeMapper : ResponseFieldMapper<ProductViewQuery.Node> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Node {
    return ProductViewQuery.Node.Companion.invoke(responseReader)
  }
}
