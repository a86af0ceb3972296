package com.dravono.apps.android.coreapi

import preconditions.p_2

/**
 * A null list writes no items at all, and an empty list gives the same result, so the two cannot
 * be told apart from the writer's calls.
 */
private object EventPersonQueryConnectionInfoMarshaller11 : Function2<List<EventPersonQuery.Tag>?, p_2.b_2, Unit> {
  override fun invoke(`value`: List<EventPersonQuery.Tag>?, listItemWriter: p_2.b_2) {
    // Items are written in list order, each through its own marshaller.
    value?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
