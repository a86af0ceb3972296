/*
 * Adapts ProductViewQuery.Node1's invoke to ResponseFieldMapper; the result is exactly what that
 * invoke builds from the given reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryNode1Mapper : ResponseFieldMapper<ProductViewQuery.Node1> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Node1 {
    return ProductViewQuery.Node1.invoke(responseReader)
  }
}
