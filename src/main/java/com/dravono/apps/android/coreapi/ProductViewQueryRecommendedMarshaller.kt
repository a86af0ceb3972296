/*
 * Writes Node1 lists for the recommended field, one object per element, in list order; a null list
 * produces no items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProductViewQueryRecommendedMarshaller : Function2<List<ProductViewQuery.Node1>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<ProductViewQuery.Node1>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_.marshaller())
    }
  }
}
