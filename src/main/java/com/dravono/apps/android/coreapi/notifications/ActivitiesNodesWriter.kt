package com.dravono.apps.android.coreapi.notifications

import preconditions.p_2

/**
 * Writes each Node through its own marshaller; a null list writes nothing.
 */
object ActivitiesNodesWriter : Function2<List<NotificationsQuery.Node>?, p_2.b_2, Unit> {
  override fun invoke(value: List<NotificationsQuery.Node>?, listItemWriter: p_2.b_2) {
   // Null and empty lists both produce no items here.
   value?.forEach {
      listItemWriter.c(it.marshaller())
    }
  }
}
