package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Builds the fragments holder of a filter from the same reader.
 */
class FilterFragmentsMapper : ResponseFieldMapper<ProductViewQuery.Filter.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Filter.Fragments {
    return ProductViewQuery.Filter.Fragments.invoke(responseReader)
  }
}
