/*
 * Maps a response reader to ProductViewQuery.Node.Fragments by calling the invoke on its
 * companion, for code that expects a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryNodeFragmentsMapper : ResponseFieldMapper<ProductViewQuery.Node.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Node.Fragments {
    return ProductViewQuery.Node.Fragments.Companion.invoke(responseReader)
  }
}
