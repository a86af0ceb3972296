/*
 * Reads one subcategory list element by opening it as an object and parsing it into a Category
 * with ProductViewQuerySubcategoriesCategoryItemReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductViewQuerySubcategoriesCategoriesReader : Function1<ResponseReader.ListItemReader, ProductViewQuery.Category> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProductViewQuery.Category {
    return reader.readObject(ProductViewQuerySubcategoriesCategoryItemReader)
  }
}
