package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function adapter reading the program's page info through ProgramListQuery.PageInfo.
 */
internal object ProgramListQueryProgramPageInfoReader : Function1<o, ProgramListQuery.PageInfo> {
  override fun invoke(reader: o): ProgramListQuery.PageInfo =
      ProgramListQuery.PageInfo.invoke(reader)
}
