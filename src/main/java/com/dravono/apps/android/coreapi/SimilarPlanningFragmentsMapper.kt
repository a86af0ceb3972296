/*
 * Implements ResponseFieldMapper for SimilarPlanning fragments, delegating map to
 * ProgramQuery.SimilarPlanning.Fragments.invoke with the reader it receives.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SimilarPlanningFragmentsMapper : ResponseFieldMapper<ProgramQuery.SimilarPlanning.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramQuery.SimilarPlanning.Fragments =
      ProgramQuery.SimilarPlanning.Fragments.invoke(responseReader)
}
