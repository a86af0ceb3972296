/*
 * Maps a response reader to ProductViewQuery.Filter.Fragments; Filter.Fragments' invoke does all
 * the reading, and this class only forwards the reader to it.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryFilterFragmentsMapper : ResponseFieldMapper<ProductViewQuery.Filter.Fragments> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Filter.Fragments {
    return ProductViewQuery.Filter.Fragments.invoke(responseReader)
  }
}
