/*
 * Reads one element of a nodes list as a nested object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.Node2

internal object PeopleListQueryRecommendedPeopleNodesReader : Function1<ResponseReader.ListItemReader,
    PeopleListQuery.Node2> {
  /**
   * The item reader turns that object's fields into a Node2, so this object adds only the
   * list-to-object step.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Node2 =
      reader.readObject(PeopleListQueryRecommendedPeopleNodesItemReader)
}
