package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Wraps Recommended.invoke so the Recommended object can be read through a ResponseFieldMapper.
 */
class ProductViewQueryRecommendedMapper : ResponseFieldMapper<ProductViewQuery.Recommended> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Recommended {
    return ProductViewQuery.Recommended.invoke(responseReader)
  }
}
