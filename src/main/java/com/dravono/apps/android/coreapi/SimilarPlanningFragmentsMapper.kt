package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Builds SimilarPlanning fragments from the reader using the Fragments factory.
 */
class SimilarPlanningFragmentsMapper : m_2<ProgramQuery.SimilarPlanning.Fragments> {
  override fun map(responseReader: o): ProgramQuery.SimilarPlanning.Fragments =
      ProgramQuery.SimilarPlanning.Fragments.invoke(responseReader)
}
