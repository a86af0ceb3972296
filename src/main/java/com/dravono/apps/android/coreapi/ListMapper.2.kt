package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps a response object into the list type found in the query data.
 */
class ListMapper : ResponseFieldMapper<ProductViewQuery.List> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.List {
    return ProductViewQuery.List.Companion.invoke(responseReader)
  }
}
