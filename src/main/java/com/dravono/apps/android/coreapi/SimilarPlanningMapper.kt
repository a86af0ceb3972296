/*
 * Implements ResponseFieldMapper for SimilarPlanning by calling SimilarPlanning.invoke, the same
 * call SimilarPlanningReader makes, so both give the same result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SimilarPlanningMapper : ResponseFieldMapper<ProgramQuery.SimilarPlanning> {
  override fun map(responseReader: ResponseReader): ProgramQuery.SimilarPlanning =
      ProgramQuery.SimilarPlanning.invoke(responseReader)
}
