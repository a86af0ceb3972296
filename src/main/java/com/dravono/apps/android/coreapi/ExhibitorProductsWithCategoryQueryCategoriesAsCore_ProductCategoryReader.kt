/*
 * Function object that parses the category shape from a response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.AsCore_ProductCategory

internal object ExhibitorProductsWithCategoryQueryCategoriesAsCore_ProductCategoryReader :
    Function1<ResponseReader, AsCore_ProductCategory?> {
  /**
   * The return type admits null, so any caller of this object must handle a missing category.
   */
  public override operator fun `invoke`(reader: ResponseReader): AsCore_ProductCategory? =
      AsCore_ProductCategory.invoke(reader)
}
