package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps a response object into the second node type.
 */
class Node1Mapper : ResponseFieldMapper<ProductViewQuery.Node1> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Node1 {
    return ProductViewQuery.Node1.invoke(responseReader)
  }
}
