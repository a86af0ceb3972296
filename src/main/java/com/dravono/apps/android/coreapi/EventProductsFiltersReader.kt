/*
 * Reads one element of a filters list as a nested object and turns it into a
 * ProductViewQuery.Filter.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventProductsFiltersReader :
    Function1<ResponseReader.ListItemReader, ProductViewQuery.Filter> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProductViewQuery.Filter {
    // The list-item reader opens the nested object and hands its reader to
    // EventProductsFiltersFilterReader.
    return reader.readObject(EventProductsFiltersFilterReader)
  }
}
