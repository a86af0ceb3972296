package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Wraps Subcategories.invoke so the Subcategories object can be read through a
 * ResponseFieldMapper.
 */
class ProductViewQuerySubcategoriesMapper : ResponseFieldMapper<ProductViewQuery.Subcategories> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Subcategories {
    return ProductViewQuery.Subcategories.invoke(responseReader)
  }
}
