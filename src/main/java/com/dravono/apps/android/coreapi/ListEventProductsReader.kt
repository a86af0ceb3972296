/*
 * Function1 object building ProductViewQuery.EventProducts through its companion's invoke, the
 * same call EventProductsMapper.map makes.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListEventProductsReader :
    Function1<ResponseReader, ProductViewQuery.EventProducts> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.EventProducts {
    return ProductViewQuery.EventProducts.Companion.invoke(reader)
  }
}
