package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function adapter so the nested Data1 object can be read through ProgramListQuery.Data1.
 */
internal object ProgramListQueryDataDataReader : Function1<o, ProgramListQuery.Data1> {
  override fun invoke(reader: o): ProgramListQuery.Data1 =
      ProgramListQuery.Data1.invoke(reader)
}
