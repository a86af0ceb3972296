package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Single-object reader for one Node1, reused by the list reader.
 */
object ConnectionRequestsNodeReader : Function1<o, NotificationsQuery.Node1> {
  override fun invoke(reader: o): NotificationsQuery.Node1 = reader.let {
    NotificationsQuery.Node1.invoke(it)
  }
}
