/*
 * Reads one list item as a nested object and lets MeetingRequestsNodeReader turn that object's
 * reader into a Node2.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object MeetingRequestsNodesReader : Function1<ResponseReader.ListItemReader,
    NotificationsQuery.Node2> {
  override fun invoke(reader: ResponseReader.ListItemReader): NotificationsQuery.Node2 =
      reader.let {
    it.readObject<NotificationsQuery.Node2>(MeetingRequestsNodeReader)
  }
}
