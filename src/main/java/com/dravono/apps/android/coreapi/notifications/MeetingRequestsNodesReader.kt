package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Reads one Node2 element of a list by delegating to MeetingRequestsNodeReader.
 */
object MeetingRequestsNodesReader : Function1<o.b_2,
    NotificationsQuery.Node2> {
  override fun invoke(reader: o.b_2): NotificationsQuery.Node2 =
      reader.let {
    it.a<NotificationsQuery.Node2>(MeetingRequestsNodeReader)
  }
}
