/*
 * Reads one list item as a Filter object, with FilterReader parsing that object's fields; the
 * declared result is nullable.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object FiltersReader : Function1<ResponseReader.ListItemReader, BravanoListQuery.Filter?> {
  override fun invoke(reader: ResponseReader.ListItemReader): BravanoListQuery.Filter? =
      reader.readObject<BravanoListQuery.Filter>(FilterReader)
}
