package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Exposes the ConnectionRequestUnseenCount parser through the m_2 interface for mapper-based
 * reads.
 */
class ConnectionRequestUnseenCountCompanionMapper : m_2<NotificationsQuery.ConnectionRequestUnseenCount> {
  override fun map(reader: o): NotificationsQuery.ConnectionRequestUnseenCount? =
      NotificationsQuery.ConnectionRequestUnseenCount.invoke(reader)
}
