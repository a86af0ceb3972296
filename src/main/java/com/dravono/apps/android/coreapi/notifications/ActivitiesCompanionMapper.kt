package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Adapts the generated Activities parser to the m_2 mapper interface so callers can pass it.
 */
class ActivitiesCompanionMapper : m_2<NotificationsQuery.Activities> {
  override fun map(reader: o): NotificationsQuery.Activities? =
      NotificationsQuery.Activities.invoke(reader)
}
