/*
 * Apollo field mapper for the Recommended field; all parsing happens in
 * ProductViewQuery.Recommended.invoke, which receives the reader unchanged.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryRecommendedMapper : ResponseFieldMapper<ProductViewQuery.Recommended> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Recommended {
    return ProductViewQuery.Recommended.invoke(responseReader)
  }
}
