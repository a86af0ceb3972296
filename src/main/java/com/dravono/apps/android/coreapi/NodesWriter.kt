/*
 * Writes result nodes into a response list item by item, each through its own marshaller, in list
 * order.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object NodesWriter : Function2<List<ExhibitorProductsWithCategoryQuery.Node>?, ResponseWriter.ListItemWriter,
    Unit> {
  override fun invoke(
    list: List<ExhibitorProductsWithCategoryQuery.Node>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes no items.
    list?.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
