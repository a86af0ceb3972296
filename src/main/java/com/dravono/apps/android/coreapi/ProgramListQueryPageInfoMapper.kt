package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Mapper that reads page info by delegating to ProgramListQuery.PageInfo.
 */
public class ProgramListQueryPageInfoMapper : m_2<ProgramListQuery.PageInfo> {
  override fun map(responseReader: o): ProgramListQuery.PageInfo =
      ProgramListQuery.PageInfo.invoke(responseReader)
}
