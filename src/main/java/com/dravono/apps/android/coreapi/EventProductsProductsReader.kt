/*
 * Function1 object that builds ProductViewQuery.Products by passing the reader unchanged to the
 * Products companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventProductsProductsReader :
    Function1<ResponseReader, ProductViewQuery.Products> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.Products {
    return ProductViewQuery.Products.Companion.invoke(reader)
  }
}
