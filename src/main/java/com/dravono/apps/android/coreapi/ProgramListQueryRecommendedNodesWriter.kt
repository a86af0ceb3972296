package com.dravono.apps.android.coreapi

import preconditions.p_2

internal object ProgramListQueryRecommendedNodesWriter : Function2<List<ProgramListQuery.Node1>?, p_2.b_2, Unit> {
  // writes each node through its marshaller
  override fun invoke(list: List<ProgramListQuery.Node1>?, listItemWriter: p_2.b_2): Unit {
    // A null list writes no items at all, and node order is kept as given.
    list?.forEach { listItem ->
      listItemWriter.c(listItem.marshaller())
    }
  }
}
