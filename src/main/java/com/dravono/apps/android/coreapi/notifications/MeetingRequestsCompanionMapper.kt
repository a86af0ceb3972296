package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Exposes the MeetingRequests parser through the m_2 interface for mapper reads.
 */
class MeetingRequestsCompanionMapper : m_2<NotificationsQuery.MeetingRequests> {
  override fun map(reader: o): NotificationsQuery.MeetingRequests? =
      NotificationsQuery.MeetingRequests.invoke(reader)
}
