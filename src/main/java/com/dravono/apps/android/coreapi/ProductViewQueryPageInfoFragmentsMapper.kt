/*
 * Forwards a response reader to ProductViewQuery.PageInfo.Fragments' invoke, so the page info's
 * fragments can be read wherever a ResponseFieldMapper is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryPageInfoFragmentsMapper : ResponseFieldMapper<ProductViewQuery.PageInfo.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.PageInfo.Fragments {
    return ProductViewQuery.PageInfo.Fragments.invoke(responseReader)
  }
}
