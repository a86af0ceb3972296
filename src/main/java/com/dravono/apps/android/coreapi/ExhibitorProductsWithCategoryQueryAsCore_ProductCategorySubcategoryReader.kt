/*
 * Wraps Subcategory's parsing entry point as a function object, so it can be passed where a reader
 * function is expected, as the list item reader does.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Subcategory

internal object ExhibitorProductsWithCategoryQueryAsCore_ProductCategorySubcategoryReader :
    Function1<ResponseReader, Subcategory> {
  public override operator fun `invoke`(reader: ResponseReader): Subcategory = Subcategory.invoke(reader)
}
