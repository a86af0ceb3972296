/*
 * Adapts PageInfo parsing to the ResponseFieldMapper interface.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.PageInfo

public class ExhibitorProductsWithCategoryQueryPageInfoMapper : ResponseFieldMapper<PageInfo> {
  /**
   * Delegates to PageInfo's invoke; the result is typed non-null, unlike the Data and Node
   * mappers.
   */
  public override fun map(responseReader: ResponseReader): PageInfo =
      ExhibitorProductsWithCategoryQuery.PageInfo.invoke(responseReader)
}
