/*
 * Adapts Apollo's ResponseFieldMapper for PageInfo1.Fragments by handing the reader straight to
 * that type's companion invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryPageInfo1FragmentsMapper : ResponseFieldMapper<ProductViewQuery.PageInfo1.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.PageInfo1.Fragments {
    return ProductViewQuery.PageInfo1.Fragments.invoke(responseReader)
  }
}
