/*
 * Adapts ProductViewQuery.Category2's reader-based invoke to Apollo's ResponseFieldMapper
 * interface; map forwards the given reader and returns the built object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Category2Mapper : ResponseFieldMapper<ProductViewQuery.Category2> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Category2 {
    return ProductViewQuery.Category2.invoke(responseReader)
  }
}
