/*
 * Adapts the parsing of PageInfo's fragment holder to the ResponseFieldMapper interface.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.PageInfo.Fragments

public class ExhibitorProductsWithCategoryQueryPageInfoFragmentsMapper :
    ResponseFieldMapper<Fragments> {
  /**
   * Delegates entirely to the Fragments invoke, returning a non-null holder.
   */
  public override fun map(responseReader: ResponseReader): Fragments =
      ExhibitorProductsWithCategoryQuery.PageInfo.Fragments.invoke(responseReader)
}
