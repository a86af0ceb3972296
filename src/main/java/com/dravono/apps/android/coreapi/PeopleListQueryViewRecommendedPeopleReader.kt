/*
 * Function object that builds a RecommendedPeople from a reader by delegating the whole read to
 * RecommendedPeople.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.RecommendedPeople

internal object PeopleListQueryViewRecommendedPeopleReader : Function1<ResponseReader,
    PeopleListQuery.RecommendedPeople> {
  override fun invoke(reader: ResponseReader): RecommendedPeople = RecommendedPeople.invoke(reader)
}
