package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper that reads Data1 by delegating entirely to ProgramListQuery.Data1.
 */
public class ProgramListQueryData1Mapper : m_2<ProgramListQuery.Data1> {
  override fun map(responseReader: o): ProgramListQuery.Data1 =
      ProgramListQuery.Data1.invoke(responseReader)
}
