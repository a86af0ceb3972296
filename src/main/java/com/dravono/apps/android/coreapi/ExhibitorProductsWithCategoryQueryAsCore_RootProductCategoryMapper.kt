/*
 * Adapts the root category's parsing entry point to the ResponseFieldMapper interface, letting
 * mapper-based code parse that shape.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.AsCore_RootProductCategory

public class ExhibitorProductsWithCategoryQueryAsCore_RootProductCategoryMapper :
    ResponseFieldMapper<AsCore_RootProductCategory> {
  /**
   * Parsing is fully delegated to the type's invoke; this class holds no state and can be reused.
   */
  public override fun map(responseReader: ResponseReader): AsCore_RootProductCategory =
      ExhibitorProductsWithCategoryQuery.AsCore_RootProductCategory.invoke(responseReader)
}
