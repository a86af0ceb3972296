package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Single-object reader for one Node2, reused by the list reader.
 */
object MeetingRequestsNodeReader : Function1<o, NotificationsQuery.Node2> {
  override fun invoke(reader: o): NotificationsQuery.Node2 = reader.let {
    NotificationsQuery.Node2.invoke(it)
  }
}
