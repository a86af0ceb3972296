package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Builds the fragments holder of page info from the same reader.
 */
class PageInfoFragmentsMapper : ResponseFieldMapper<ProductViewQuery.PageInfo.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.PageInfo.Fragments {
    return ProductViewQuery.PageInfo.Fragments.invoke(responseReader)
  }
}
