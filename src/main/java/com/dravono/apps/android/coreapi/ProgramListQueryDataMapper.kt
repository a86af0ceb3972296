package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Builds the top-level query data by delegating the whole read to ProgramListQuery.Data.
 */
public class ProgramListQueryDataMapper : m_2<ProgramListQuery.Data> {
  override fun map(responseReader: o): ProgramListQuery.Data =
      ProgramListQuery.Data.invoke(responseReader)
}
