package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function adapter reading a single program node through ProgramListQuery.Node.
 */
internal object ProgramListQueryProgramNodeReader : Function1<o, ProgramListQuery.Node> {
  override fun invoke(reader: o): ProgramListQuery.Node =
      ProgramListQuery.Node.invoke(reader)
}
