/*
 * Serializes a list of ProductViewQuery.Filter, writing each element's own marshaller as one list
 * item in list order.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object EventProductsMarshaller :
    Function2<List<ProductViewQuery.Filter>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<ProductViewQuery.Filter>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items at all.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
