/*
 * Wraps Subcategory1's parsing entry point as a function object, usable wherever a reader function
 * is expected, as the list item reader does.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Subcategory1

internal object ExhibitorProductsWithCategoryQueryAsCore_RootProductCategorySubcategoryReader :
    Function1<ResponseReader, Subcategory1> {
  public override operator fun `invoke`(reader: ResponseReader): Subcategory1 =
      Subcategory1.invoke(reader)
}
