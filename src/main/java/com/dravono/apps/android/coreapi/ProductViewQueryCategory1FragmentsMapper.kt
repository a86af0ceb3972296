/*
 * Turns a response reader into a ProductViewQuery.Category1.Fragments by passing it to that type's
 * invoke, which does every read.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryCategory1FragmentsMapper : ResponseFieldMapper<ProductViewQuery.Category1.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Category1.Fragments {
    return ProductViewQuery.Category1.Fragments.invoke(responseReader)
  }
}
