/*
 * Reads a ProductViewQuery.List through a ResponseFieldMapper by calling the invoke operator on
 * List's companion with the same reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryListMapper : ResponseFieldMapper<ProductViewQuery.List> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.List {
    return ProductViewQuery.List.Companion.invoke(responseReader)
  }
}
