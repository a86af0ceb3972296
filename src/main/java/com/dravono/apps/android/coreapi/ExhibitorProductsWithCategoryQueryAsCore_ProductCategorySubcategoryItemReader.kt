/*
 * Reads a single Subcategory element out of a response list.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Subcategory

internal object ExhibitorProductsWithCategoryQueryAsCore_ProductCategorySubcategoryItemReader :
    Function1<ListItemReader, Subcategory> {
  /**
   * The list item reader opens a nested object and hands its reader to the Subcategory reader
   * object, which builds the value from it.
   */
  public override operator fun `invoke`(reader: ListItemReader):
      Subcategory = reader.readObject(ExhibitorProductsWithCategoryQueryAsCore_ProductCategorySubcategoryReader)
}
