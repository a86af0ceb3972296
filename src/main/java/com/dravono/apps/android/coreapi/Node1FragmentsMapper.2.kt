package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Builds the fragments holder of the second node type.
 */
class Node1FragmentsMapper : ResponseFieldMapper<ProductViewQuery.Node1.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Node1.Fragments {
    return ProductViewQuery.Node1.Fragments.invoke(responseReader)
  }
}
