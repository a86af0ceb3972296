package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Reads one Node element of a list by delegating to ActivitiesNodeReader.
 */
object ActivitiesNodesReader : Function1<o.b_2,
    NotificationsQuery.Node> {
  override fun invoke(reader: o.b_2): NotificationsQuery.Node = reader.let {
    // The element reader hands over a nested object reader, so each list item is parsed as an
    // object.
    it.a<NotificationsQuery.Node>(ActivitiesNodeReader)
  }
}
