package com.dravono.apps.android.coreapi.notifications

import preconditions.m_2
import preconditions.o

/**
 * Root mapper: parses the whole query Data object through m_2.
 */
class DataCompanionMapper : m_2<NotificationsQuery.Data> {
  override fun map(reader: o): NotificationsQuery.Data? =
      NotificationsQuery.Data.invoke(reader)
}
