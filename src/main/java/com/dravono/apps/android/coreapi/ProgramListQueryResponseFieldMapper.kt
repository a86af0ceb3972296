package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Response entry point; reads the same Data type as ProgramListQueryDataMapper.
 */
public class ProgramListQueryResponseFieldMapper : m_2<ProgramListQuery.Data> {
  override fun map(responseReader: o): ProgramListQuery.Data =
      ProgramListQuery.Data.invoke(responseReader)
}
