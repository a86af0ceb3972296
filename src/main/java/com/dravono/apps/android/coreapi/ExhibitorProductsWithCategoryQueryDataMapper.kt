/*
 * Top-level mapper that turns a response reader into the query's Data by delegating to its parsing
 * entry point.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Data

public class ExhibitorProductsWithCategoryQueryDataMapper : ResponseFieldMapper<Data?> {
  /**
   * The mapped Data is typed nullable, so consumers must handle a missing result.
   */
  public override fun map(responseReader: ResponseReader): Data? =
      ExhibitorProductsWithCategoryQuery.Data.invoke(responseReader)
}
