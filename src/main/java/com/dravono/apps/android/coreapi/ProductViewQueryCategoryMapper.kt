/*
 * Reads a ProductViewQuery.Category by passing the reader to Category's invoke, for code that
 * takes a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryCategoryMapper : ResponseFieldMapper<ProductViewQuery.Category> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Category {
    return ProductViewQuery.Category.invoke(responseReader)
  }
}
