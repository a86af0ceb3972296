package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Reads the nested ConnectionRequestUnseenCount object of Data into its typed model value.
 */
object DataConnectionRequestUnseenCountReader : Function1<o,
    NotificationsQuery.ConnectionRequestUnseenCount> {
  override fun invoke(reader: o): NotificationsQuery.ConnectionRequestUnseenCount =
      reader.let {
    NotificationsQuery.ConnectionRequestUnseenCount.invoke(it)
  }
}
