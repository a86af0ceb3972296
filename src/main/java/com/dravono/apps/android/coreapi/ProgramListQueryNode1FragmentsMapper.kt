package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper for a recommended node's fragments, delegating to ProgramListQuery.Node1.Fragments on
 * that reader.
 */
public class ProgramListQueryNode1FragmentsMapper : m_2<ProgramListQuery.Node1.Fragments> {
  override fun map(responseReader: o): ProgramListQuery.Node1.Fragments =
      ProgramListQuery.Node1.Fragments.invoke(responseReader)
}
