package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function adapter reading a single recommended node through ProgramListQuery.Node1.
 */
internal object ProgramListQueryRecommendedNodeReader : Function1<o, ProgramListQuery.Node1> {
  override fun invoke(reader: o): ProgramListQuery.Node1 =
      ProgramListQuery.Node1.invoke(reader)
}
