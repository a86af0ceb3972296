/*
 * Function object that builds one Filter from a reader by delegating to Filter.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.Filter

internal object PeopleListQueryViewFiltersItemReader : Function1<ResponseReader,
    PeopleListQuery.Filter> {
  override fun invoke(reader: ResponseReader): Filter = Filter.invoke(reader)
}
