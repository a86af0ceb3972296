package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.RecommendedPeople

/**
 * Adapter exposing RecommendedPeople's own reader through ResponseFieldMapper; parsing lives in
 * RecommendedPeople.invoke.
 */
class PeopleListQueryRecommendedPeopleMapper : ResponseFieldMapper<RecommendedPeople> {
  override fun map(responseReader: ResponseReader):
      RecommendedPeople = RecommendedPeople.invoke(responseReader)
}
