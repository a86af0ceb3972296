package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper that reads one program node by delegating to ProgramListQuery.Node.
 */
public class ProgramListQueryNodeMapper : m_2<ProgramListQuery.Node> {
  override fun map(responseReader: o): ProgramListQuery.Node =
      ProgramListQuery.Node.invoke(responseReader)
}
