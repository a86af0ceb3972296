/*
 * Writes each Node's marshaller as one object list item, in list order; a null list writes no
 * items at all.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseWriter

object ActivitiesNodesWriter : Function2<List<NotificationsQuery.Node>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<NotificationsQuery.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
   value?.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
