package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper for page info fragments, delegating to ProgramListQuery.PageInfo.Fragments on the same
 * reader.
 */
public class ProgramListQueryPageInfoFragmentsMapper : m_2<ProgramListQuery.PageInfo.Fragments> {
  override fun map(responseReader: o): ProgramListQuery.PageInfo.Fragments =
      ProgramListQuery.PageInfo.Fragments.invoke(responseReader)
}
