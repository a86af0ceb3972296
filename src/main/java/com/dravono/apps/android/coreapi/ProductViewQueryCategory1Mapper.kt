/*
 * Lets a ResponseFieldMapper caller read a ProductViewQuery.Category1, leaving all field reads to
 * Category1's invoke with the same reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryCategory1Mapper : ResponseFieldMapper<ProductViewQuery.Category1> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Category1 {
    return ProductViewQuery.Category1.invoke(responseReader)
  }
}
