/*
 * Writes every Node2 of the list as one object item through its marshaller, keeping list order; a
 * null list writes nothing.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseWriter

object MeetingRequestsNodesWriter : Function2<List<NotificationsQuery.Node2>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<NotificationsQuery.Node2>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
        value?.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
