package com.dravono.apps.android.coreapi.notifications

import preconditions.p_2

/**
 * Writes each Node1 through its own marshaller; a null list writes no items.
 */
object ConnectionRequestsNodesWriter : Function2<List<NotificationsQuery.Node1>?,
    p_2.b_2, Unit> {
  override fun invoke(value: List<NotificationsQuery.Node1>?,
      listItemWriter: p_2.b_2) {
        value?.forEach {
      listItemWriter.c(it.marshaller())
    }
  }
}
