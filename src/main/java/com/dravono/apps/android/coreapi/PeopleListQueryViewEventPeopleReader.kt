/*
 * Function object that builds an EventPeople from a reader by delegating to EventPeople.invoke,
 * with no state.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.EventPeople

internal object PeopleListQueryViewEventPeopleReader : Function1<ResponseReader,
    PeopleListQuery.EventPeople> {
  override fun invoke(reader: ResponseReader): EventPeople = EventPeople.invoke(reader)
}
