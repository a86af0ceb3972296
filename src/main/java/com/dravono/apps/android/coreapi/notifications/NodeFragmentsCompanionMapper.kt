package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Parses the fragment part of a Node through the m_2 interface.
 */
class NodeFragmentsCompanionMapper : m_2<NotificationsQuery.Node.Fragments> {
  override fun map(reader: o): NotificationsQuery.Node.Fragments? =
      NotificationsQuery.Node.Fragments.invoke(reader)
}
