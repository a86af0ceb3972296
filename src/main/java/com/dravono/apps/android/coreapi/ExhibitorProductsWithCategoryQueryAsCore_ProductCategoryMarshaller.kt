/*
 * Serializes a list of Subcategory values into a response list writer, one nested object per
 * element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.Subcategory

internal object ExhibitorProductsWithCategoryQueryAsCore_ProductCategoryMarshaller :
    Function2<List<Subcategory>?, ResponseWriter.ListItemWriter, Unit> {
  public override operator fun `invoke`(list: List<Subcategory>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items at all, and elements are written in list order, each through its
    // own marshaller.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
