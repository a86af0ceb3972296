/*
 * Stateless response mapper that builds a RecommendedPeople object by delegating the whole read to
 * RecommendedPeople.invoke with the same reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.RecommendedPeople

class PeopleListQueryRecommendedPeopleMapper : ResponseFieldMapper<RecommendedPeople> {
  override fun map(responseReader: ResponseReader):
      RecommendedPeople = RecommendedPeople.invoke(responseReader)
}
