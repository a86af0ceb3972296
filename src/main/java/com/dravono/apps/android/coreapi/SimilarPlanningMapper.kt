package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Maps a response reader to SimilarPlanning through its companion factory.
 */
class SimilarPlanningMapper : m_2<ProgramQuery.SimilarPlanning> {
  override fun map(responseReader: o): ProgramQuery.SimilarPlanning =
      ProgramQuery.SimilarPlanning.invoke(responseReader)
}
