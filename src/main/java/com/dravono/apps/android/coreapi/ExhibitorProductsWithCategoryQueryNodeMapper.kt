/*
 * Adapts Node parsing to the ResponseFieldMapper interface for mapper-based callers.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Node

public class ExhibitorProductsWithCategoryQueryNodeMapper : ResponseFieldMapper<Node?> {
  /**
   * The result is typed nullable, so a mapped node may be absent.
   */
  public override fun map(responseReader: ResponseReader): Node? =
      ExhibitorProductsWithCategoryQuery.Node.invoke(responseReader)
}
