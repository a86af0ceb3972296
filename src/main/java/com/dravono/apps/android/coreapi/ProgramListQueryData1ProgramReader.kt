package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function adapter that reads the program object through ProgramListQuery.Program.
 */
internal object ProgramListQueryData1ProgramReader : Function1<o, ProgramListQuery.Program> {
  override fun invoke(reader: o): ProgramListQuery.Program =
      ProgramListQuery.Program.invoke(reader)
}
