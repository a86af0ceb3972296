/*
 * Reads a ProductViewQuery.PageInfo1 through a ResponseFieldMapper, leaving every field read to
 * PageInfo1's invoke with the same reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryPageInfo1Mapper : ResponseFieldMapper<ProductViewQuery.PageInfo1> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.PageInfo1 {
    return ProductViewQuery.PageInfo1.invoke(responseReader)
  }
}
