/*
 * Serializes Node lists into Apollo's list writer, emitting one object per element through that
 * element's own marshaller.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProductViewQueryProductsMarshaller : Function2<List<ProductViewQuery.Node>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<ProductViewQuery.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and items are written in list order.
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_.marshaller())
    }
  }
}
