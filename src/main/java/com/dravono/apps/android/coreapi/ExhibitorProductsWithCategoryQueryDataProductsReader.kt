/*
 * Function object that reads the Products field of the query data by delegating to its invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Products

internal object ExhibitorProductsWithCategoryQueryDataProductsReader : Function1<ResponseReader,
    Products> {
  /**
   * The result is non-null.
   */
  public override operator fun `invoke`(reader: ResponseReader): Products =
      Products.invoke(reader)
}
