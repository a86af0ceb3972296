package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Exposes the MeetingRequestsUnseenCount parser through the m_2 interface for mapper-based reads.
 */
class MeetingRequestsUnseenCountCompanionMapper : m_2<NotificationsQuery.MeetingRequestsUnseenCount> {
  override fun map(reader: o): NotificationsQuery.MeetingRequestsUnseenCount? =
      NotificationsQuery.MeetingRequestsUnseenCount.invoke(reader)
}
