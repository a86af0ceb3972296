/*
 * Maps a ResponseReader to a PeopleListEventView as a reusable function value, leaving the reading
 * itself to PeopleListEventView.invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PeopleListEventView
import com.apollographql.apollo.api.internal.ResponseReader

object EventQueryPeopleListEventViewMapper: (ResponseReader) -> PeopleListEventView {
  override fun invoke(reader: ResponseReader): PeopleListEventView {
    return PeopleListEventView.invoke(reader)
  }
}
