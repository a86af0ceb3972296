package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps a response object into one filter entry.
 */
class FilterMapper : ResponseFieldMapper<ProductViewQuery.Filter> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Filter {
    return ProductViewQuery.Filter.invoke(responseReader)
  }
}
