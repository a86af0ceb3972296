package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Exposes the ActivityUnseenCount parser through the m_2 interface for mapper-based reads.
 */
class ActivityUnseenCountCompanionMapper : m_2<NotificationsQuery.ActivityUnseenCount> {
  override fun map(reader: o): NotificationsQuery.ActivityUnseenCount? =
      NotificationsQuery.ActivityUnseenCount.invoke(reader)
}
