/*
 * Reads one list item as a nested object, handing that object's reader to ActivitiesNodeReader to
 * build the Node.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object ActivitiesNodesReader : Function1<ResponseReader.ListItemReader,
    NotificationsQuery.Node> {
  override fun invoke(reader: ResponseReader.ListItemReader): NotificationsQuery.Node = reader.let {
    it.readObject<NotificationsQuery.Node>(ActivitiesNodeReader)
  }
}
