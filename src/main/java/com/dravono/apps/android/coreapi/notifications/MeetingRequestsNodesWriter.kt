package com.dravono.apps.android.coreapi.notifications

import preconditions.p_2

/**
 * Writes each Node2 through its own marshaller; a null list writes nothing.
 */
object MeetingRequestsNodesWriter : Function2<List<NotificationsQuery.Node2>?,
    p_2.b_2, Unit> {
  override fun invoke(value: List<NotificationsQuery.Node2>?,
      listItemWriter: p_2.b_2) {
        value?.forEach {
      listItemWriter.c(it.marshaller())
    }
  }
}
