/*
 * Writes Category lists into an Apollo list writer, one object per element through each Category's
 * marshaller; null writes no items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProductViewQuerySubcategoriesMarshaller : Function2<List<ProductViewQuery.Category>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<ProductViewQuery.Category>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_.marshaller())
    }
  }
}
