package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Categories

/**
 * Maps the categories field; the result type is nullable, so a missing categories value maps to
 * null.
 */
public class ExhibitorProductsWithCategoryQueryCategoriesMapper : ResponseFieldMapper<Categories?> {
  public override fun map(responseReader: ResponseReader): Categories? =
      ExhibitorProductsWithCategoryQuery.Categories.invoke(responseReader)
}
