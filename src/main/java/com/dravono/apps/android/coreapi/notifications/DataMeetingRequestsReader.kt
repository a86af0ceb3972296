package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Reads the nested MeetingRequests object of Data into its typed model.
 */
object DataMeetingRequestsReader : Function1<o,
    NotificationsQuery.MeetingRequests> {
  override fun invoke(reader: o): NotificationsQuery.MeetingRequests = reader.let {
    NotificationsQuery.MeetingRequests.invoke(it)
  }
}
