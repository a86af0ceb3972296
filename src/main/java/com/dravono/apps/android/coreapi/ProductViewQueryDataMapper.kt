/*
 * Adapts ProductViewQuery.Data's invoke to ResponseFieldMapper, so the query's top-level data can
 * be read through a mapper.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryDataMapper : ResponseFieldMapper<ProductViewQuery.Data> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Data {
    return ProductViewQuery.Data.invoke(responseReader)
  }
}
