/*
 * Turns an object reader into a ProductViewQuery.Filter through the Filter companion;
 * EventProductsFiltersReader applies it to each list element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventProductsFiltersFilterReader :
    Function1<ResponseReader, ProductViewQuery.Filter> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.Filter {
    return ProductViewQuery.Filter.Companion.invoke(reader)
  }
}
