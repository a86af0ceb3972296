package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Reads the nested ConnectionRequests object of Data into its typed model.
 */
object DataConnectionRequestsReader : Function1<o,
    NotificationsQuery.ConnectionRequests> {
  override fun invoke(reader: o): NotificationsQuery.ConnectionRequests = reader.let {
    NotificationsQuery.ConnectionRequests.invoke(it)
  }
}
