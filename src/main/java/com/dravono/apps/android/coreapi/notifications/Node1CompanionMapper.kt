package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Exposes the Node1 parser through the m_2 interface for mapper reads.
 */
class Node1CompanionMapper : m_2<NotificationsQuery.Node1> {
  override fun map(reader: o): NotificationsQuery.Node1? =
      NotificationsQuery.Node1.invoke(reader)
}
