/*
 * Lets Apollo parse the Products field by passing the whole reader to ProductViewQuery.Products'
 * invoke factory; no fields are read here.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryProductsMapper : ResponseFieldMapper<ProductViewQuery.Products> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.Products {
    return ProductViewQuery.Products.invoke(responseReader)
  }
}
