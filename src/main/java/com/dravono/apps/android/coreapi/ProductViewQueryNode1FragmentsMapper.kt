/*
 * Forwards a response reader to ProductViewQuery.Node1.Fragments' invoke, so the fragments of a
 * Node1 can be read through a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryNode1FragmentsMapper : ResponseFieldMapper<ProductViewQuery.Node1.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Node1.Fragments {
    return ProductViewQuery.Node1.Fragments.invoke(responseReader)
  }
}
