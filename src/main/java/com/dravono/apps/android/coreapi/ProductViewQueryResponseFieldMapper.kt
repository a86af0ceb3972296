/*
 * Root mapper for the query result: the reader given to map is passed unchanged to
 * ProductViewQuery.Data.invoke, which builds Data.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryResponseFieldMapper : ResponseFieldMapper<ProductViewQuery.Data> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Data {
    return ProductViewQuery.Data.invoke(responseReader)
  }
}
