/*
 * Adapts the parsing of a Node's fragment holder to the ResponseFieldMapper interface.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Node.Fragments

public class ExhibitorProductsWithCategoryQueryNodeFragmentsMapper : ResponseFieldMapper<Fragments>
    {
  /**
   * Delegates entirely to the Fragments invoke; the result is non-null.
   */
  public override fun map(responseReader: ResponseReader): Fragments =
      ExhibitorProductsWithCategoryQuery.Node.Fragments.invoke(responseReader)
}
