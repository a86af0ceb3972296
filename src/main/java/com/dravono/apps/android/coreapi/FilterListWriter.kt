/*
 * Writes a list of Filter values in list order, each written as an object through that filter's
 * own marshaller; a null list writes no items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object FilterListWriter :
    Function2<List<BravanoListQuery.Filter>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<BravanoListQuery.Filter>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    list?.forEach { filter ->
      listItemWriter.writeObject(filter.marshaller())
    }
  }
}
