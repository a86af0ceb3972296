/*
 * Field mapper for Subcategories that does no reading of its own, delegating the reader to
 * ProductViewQuery.Subcategories' invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQuerySubcategoriesMapper : ResponseFieldMapper<ProductViewQuery.Subcategories> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Subcategories {
    return ProductViewQuery.Subcategories.invoke(responseReader)
  }
}
