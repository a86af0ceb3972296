package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function adapter that reads the recommended object through ProgramListQuery.Recommended.
 */
internal object ProgramListQueryData1RecommendedReader : Function1<o, ProgramListQuery.Recommended> {
  override fun invoke(reader: o): ProgramListQuery.Recommended =
      ProgramListQuery.Recommended.invoke(reader)
}
