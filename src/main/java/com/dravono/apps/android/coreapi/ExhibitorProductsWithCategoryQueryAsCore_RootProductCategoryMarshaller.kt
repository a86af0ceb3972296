/*
 * Serializes a list of Subcategory1 values into a response list writer, one nested object per
 * element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Subcategory1

internal object ExhibitorProductsWithCategoryQueryAsCore_RootProductCategoryMarshaller :
    Function2<List<Subcategory1>?, ResponseWriter.ListItemWriter, Unit> {
  public override operator fun `invoke`(list: List<Subcategory1>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, and elements are written in list order, each through its own
    // marshaller.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
