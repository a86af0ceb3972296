package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Exposes the Node parser through the m_2 interface for mapper reads.
 */
class NodeCompanionMapper : m_2<NotificationsQuery.Node> {
  override fun map(reader: o): NotificationsQuery.Node? =
      NotificationsQuery.Node.invoke(reader)
}
