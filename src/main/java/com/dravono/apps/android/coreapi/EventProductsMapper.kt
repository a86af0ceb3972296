/*
 * Adapts ProductViewQuery.EventProducts' reader-based invoke to Apollo's ResponseFieldMapper
 * interface, so map forwards the reader and returns the parsed result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventProductsMapper : ResponseFieldMapper<ProductViewQuery.EventProducts> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.EventProducts {
    return ProductViewQuery.EventProducts.invoke(responseReader)
  }
}
