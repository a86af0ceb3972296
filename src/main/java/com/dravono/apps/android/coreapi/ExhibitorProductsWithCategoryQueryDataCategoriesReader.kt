/*
 * Function object that reads the Categories field of the query data by delegating to its invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Categories

internal object ExhibitorProductsWithCategoryQueryDataCategoriesReader : Function1<ResponseReader,
    Categories?> {
  /**
   * The result may be null.
   */
  public override operator fun `invoke`(reader: ResponseReader): Categories? =
      Categories.invoke(reader)
}
