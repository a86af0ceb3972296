package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Exposes the ConnectionRequests parser through the m_2 interface for mapper reads.
 */
class ConnectionRequestsCompanionMapper : m_2<NotificationsQuery.ConnectionRequests> {
  override fun map(reader: o): NotificationsQuery.ConnectionRequests? =
      NotificationsQuery.ConnectionRequests.invoke(reader)
}
