/*
 * Builds ExhibitorData.Product.Fragments from a reader via its invoke operator, so Apollo can use
 * it as a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductFragmentsMapper : ResponseFieldMapper<ExhibitorData.Product.Fragments> {
  override fun map(responseReader: ResponseReader): ExhibitorData.Product.Fragments =
      ExhibitorData.Product.Fragments.invoke(responseReader)
}
