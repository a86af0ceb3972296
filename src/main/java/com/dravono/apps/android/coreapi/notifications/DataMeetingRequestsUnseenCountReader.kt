package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Reads the nested MeetingRequestsUnseenCount object of Data into its typed model value.
 */
object DataMeetingRequestsUnseenCountReader : Function1<o,
    NotificationsQuery.MeetingRequestsUnseenCount> {
  override fun invoke(reader: o): NotificationsQuery.MeetingRequestsUnseenCount =
      reader.let {
    NotificationsQuery.MeetingRequestsUnseenCount.invoke(it)
  }
}
