/*
 * Reads a single Node element of the products list.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Node

internal object ExhibitorProductsWithCategoryQueryProductsNodeItemReader : Function1<ListItemReader,
    Node> {
  /**
   * Opens a nested object through the item reader and hands it to the Node reader object to build
   * the value.
   */
  public override operator fun `invoke`(reader: ListItemReader): Node =
      reader.readObject(ExhibitorProductsWithCategoryQueryProductsNodeReader)
}
