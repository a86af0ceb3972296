package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper that reads the recommended object by delegating to ProgramListQuery.Recommended.
 */
public class ProgramListQueryRecommendedMapper : m_2<ProgramListQuery.Recommended> {
  override fun map(responseReader: o): ProgramListQuery.Recommended =
      ProgramListQuery.Recommended.invoke(responseReader)
}
