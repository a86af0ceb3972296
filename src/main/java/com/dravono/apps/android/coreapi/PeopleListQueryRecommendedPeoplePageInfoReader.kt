/*
 * Function object that builds a PageInfo2 from a reader by delegating to PageInfo2.invoke, with no
 * state.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.PageInfo2

internal object PeopleListQueryRecommendedPeoplePageInfoReader : Function1<ResponseReader,
    PageInfo2> {
  override fun invoke(reader: ResponseReader): PageInfo2 = PageInfo2.invoke(reader)
}
