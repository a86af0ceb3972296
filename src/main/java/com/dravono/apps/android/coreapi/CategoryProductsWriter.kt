/*
 * Writes each Product of a list as an object using that product's own marshaller, in list order; a
 * null or empty list writes no items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object CategoryProductsWriter : Function2<List<ExhibitorQuery.Product>?, ListItemWriter,
    Unit> {
  public override fun invoke(list: List<ExhibitorQuery.Product>?, listItemWriter: ListItemWriter):
      Unit {
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
}
