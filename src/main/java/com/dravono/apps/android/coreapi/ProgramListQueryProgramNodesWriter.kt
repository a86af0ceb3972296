package com.dravono.apps.android.coreapi

import preconditions.p_2

internal object ProgramListQueryProgramNodesWriter : Function2<List<ProgramListQuery.Node>?, p_2.b_2, Unit> {
  // writes each node through its marshaller
  override fun invoke(list: List<ProgramListQuery.Node>?, listItemWriter: p_2.b_2): Unit {
    // A null list writes no items at all, and node order is kept as given.
    list?.forEach { listItem ->
      listItemWriter.c(listItem.marshaller())
    }
  }
}
