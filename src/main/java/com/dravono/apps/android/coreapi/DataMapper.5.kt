package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Entry mapper for the whole query result; every nested read starts here.
 */
class DataMapper : ResponseFieldMapper<ProductViewQuery.Data> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Data {
    return ProductViewQuery.Data.invoke(responseReader)
  }
}
