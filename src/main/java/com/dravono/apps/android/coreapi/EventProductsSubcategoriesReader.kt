/*
 * Function1 object that turns a reader into ProductViewQuery.Subcategories by delegating to the
 * Subcategories companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventProductsSubcategoriesReader :
    Function1<ResponseReader, ProductViewQuery.Subcategories> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.Subcategories {
    return ProductViewQuery.Subcategories.Companion.invoke(reader)
  }
}
