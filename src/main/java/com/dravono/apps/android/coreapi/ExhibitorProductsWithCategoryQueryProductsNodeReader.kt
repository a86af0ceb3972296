/*
 * Wraps Node's parsing entry point as a function object, usable by the products list item reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Node

internal object ExhibitorProductsWithCategoryQueryProductsNodeReader : Function1<ResponseReader,
    Node> {
  /**
   * Returns a non-null Node.
   */
  public override operator fun `invoke`(reader: ResponseReader): Node = Node.invoke(reader)
}
