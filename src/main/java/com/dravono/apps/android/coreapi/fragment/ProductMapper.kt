/*
 * Apollo field mapper that builds ExhibitorData.Product by handing the reader to the Product
 * invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductMapper : ResponseFieldMapper<ExhibitorData.Product> {
  override fun map(responseReader: ResponseReader): ExhibitorData.Product =
      ExhibitorData.Product.invoke(responseReader)
}
