package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Single-object reader for one Node, reused by the list reader.
 */
object ActivitiesNodeReader : Function1<o, NotificationsQuery.Node> {
  override fun invoke(reader: o): NotificationsQuery.Node = reader.let {
    NotificationsQuery.Node.invoke(it)
  }
}
