/*
 * Adapts the category's own parsing entry point to the ResponseFieldMapper interface, so any code
 * that takes a mapper can turn a response reader into that category shape.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.AsCore_ProductCategory

public class ExhibitorProductsWithCategoryQueryAsCore_ProductCategoryMapper : ResponseFieldMapper<AsCore_ProductCategory> {
  /**
   * Parsing is fully delegated to the type's invoke, so field handling changes belong there, not
   * here.
   */
  public override fun map(responseReader: ResponseReader): AsCore_ProductCategory =
      ExhibitorProductsWithCategoryQuery.AsCore_ProductCategory.invoke(responseReader)
}
