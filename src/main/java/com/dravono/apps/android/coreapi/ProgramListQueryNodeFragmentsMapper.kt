package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper for the node's fragments, delegating to ProgramListQuery.Node.Fragments on the same
 * reader.
 */
public class ProgramListQueryNodeFragmentsMapper : m_2<ProgramListQuery.Node.Fragments> {
  override fun map(responseReader: o): ProgramListQuery.Node.Fragments =
      ProgramListQuery.Node.Fragments.invoke(responseReader)
}
