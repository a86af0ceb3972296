/*
 * Function object that builds an OnlinePeople from a reader by delegating to OnlinePeople.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.OnlinePeople

internal object PeopleListQueryViewOnlinePeopleReader : Function1<ResponseReader,
    PeopleListQuery.OnlinePeople> {
  override fun invoke(reader: ResponseReader): OnlinePeople = OnlinePeople.invoke(reader)
}
