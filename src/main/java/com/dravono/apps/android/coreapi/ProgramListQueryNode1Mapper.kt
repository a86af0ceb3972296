package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper that reads one recommended node by delegating to ProgramListQuery.Node1.
 */
public class ProgramListQueryNode1Mapper : m_2<ProgramListQuery.Node1> {
  override fun map(responseReader: o): ProgramListQuery.Node1 =
      ProgramListQuery.Node1.invoke(responseReader)
}
