/*
 * Adapts the Categories parsing entry point to the ResponseFieldMapper interface.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Categories

public class ExhibitorProductsWithCategoryQueryCategoriesMapper : ResponseFieldMapper<Categories?> {
  /**
   * The result type is nullable, so mapping may yield no categories and callers must check for
   * that.
   */
  public override fun map(responseReader: ResponseReader): Categories? =
      ExhibitorProductsWithCategoryQuery.Categories.invoke(responseReader)
}
