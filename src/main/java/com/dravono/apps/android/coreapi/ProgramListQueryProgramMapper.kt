package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper that reads the program object by delegating to ProgramListQuery.Program.
 */
public class ProgramListQueryProgramMapper : m_2<ProgramListQuery.Program> {
  override fun map(responseReader: o): ProgramListQuery.Program =
      ProgramListQuery.Program.invoke(responseReader)
}
