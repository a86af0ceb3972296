/*
 * Exposes the Filter factory through Apollo's ResponseFieldMapper interface and keeps no state of
 * its own.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response object into one filter entry.
 */
class ProductViewQueryFilterMapper : ResponseFieldMapper<ProductViewQuery.Filter> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Filter {
    // All field reading happens inside the factory; this method only forwards the reader.
    return ProductViewQuery.Filter.invoke(responseReader)
  }
}
