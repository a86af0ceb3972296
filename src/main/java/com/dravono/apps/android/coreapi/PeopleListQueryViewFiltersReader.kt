/*
 * Reads one element of a filters list as a nested object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.Filter

internal object PeopleListQueryViewFiltersReader : Function1<ResponseReader.ListItemReader, PeopleListQuery.Filter> {
  /**
   * The object's fields are then built into a Filter by the item reader.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Filter =
      reader.readObject(PeopleListQueryViewFiltersItemReader)
}
