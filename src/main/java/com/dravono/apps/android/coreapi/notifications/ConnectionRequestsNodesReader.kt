package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Reads one Node1 element of a list by delegating to ConnectionRequestsNodeReader.
 */
object ConnectionRequestsNodesReader : Function1<o.b_2,
    NotificationsQuery.Node1> {
  override fun invoke(reader: o.b_2): NotificationsQuery.Node1 =
      reader.let {
    it.a<NotificationsQuery.Node1>(ConnectionRequestsNodeReader)
  }
}
