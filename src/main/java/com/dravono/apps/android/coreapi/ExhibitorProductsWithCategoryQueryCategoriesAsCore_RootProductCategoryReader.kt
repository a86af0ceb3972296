/*
 * Function object that parses the root category shape from a response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.AsCore_RootProductCategory

internal object ExhibitorProductsWithCategoryQueryCategoriesAsCore_RootProductCategoryReader :
    Function1<ResponseReader, AsCore_RootProductCategory?> {
  /**
   * The return type admits null, so any caller of this object must be ready for no root category.
   */
  public override operator fun `invoke`(reader: ResponseReader): AsCore_RootProductCategory? =
      AsCore_RootProductCategory.invoke(reader)
}
