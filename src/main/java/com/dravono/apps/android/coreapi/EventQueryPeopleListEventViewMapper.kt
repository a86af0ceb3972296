package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PeopleListEventView
import preconditions.o

/**
 * Passes the reader straight to PeopleListEventView, adding no mapping of its own here.
 */
object EventQueryPeopleListEventViewMapper: (o) -> PeopleListEventView {
  override fun invoke(reader: o): PeopleListEventView {
    return PeopleListEventView.invoke(reader)
  }
}
