/*
 * Adapts Products parsing to the ResponseFieldMapper interface.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Products

public class ExhibitorProductsWithCategoryQueryProductsMapper : ResponseFieldMapper<Products> {
  /**
   * Delegates to Products' invoke; the result is non-null, matching the Products field reader.
   */
  public override fun map(responseReader: ResponseReader): Products =
      ExhibitorProductsWithCategoryQuery.Products.invoke(responseReader)
}
