package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the Fragments companion invoke to the ResponseFieldMapper interface; all parsing happens
 * in Fragments.
 */
class ProductViewQueryPageInfo1FragmentsMapper : ResponseFieldMapper<ProductViewQuery.PageInfo1.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.PageInfo1.Fragments {
    return ProductViewQuery.PageInfo1.Fragments.invoke(responseReader)
  }
}
