/*
 * Function-object wrapper over Category's invoke factory, serving as the nested-object parser for
 * each subcategory list item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductViewQuerySubcategoriesCategoryItemReader : Function1<ResponseReader, ProductViewQuery.Category> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.Category {
    return ProductViewQuery.Category.invoke(reader)
  }
}
