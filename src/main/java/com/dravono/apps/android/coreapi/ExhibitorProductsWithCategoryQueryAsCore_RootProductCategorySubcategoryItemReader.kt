/*
 * Reads a single Subcategory1 element out of a response list.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Subcategory1

internal object ExhibitorProductsWithCategoryQueryAsCore_RootProductCategorySubcategoryItemReader :
    Function1<ListItemReader, Subcategory1> {
  /**
   * The item reader opens a nested object and passes its reader to the Subcategory1 reader object,
   * which builds the value.
   */
  public override operator fun `invoke`(reader: ListItemReader): Subcategory1 =
      reader.readObject(ExhibitorProductsWithCategoryQueryAsCore_RootProductCategorySubcategoryReader)
}
