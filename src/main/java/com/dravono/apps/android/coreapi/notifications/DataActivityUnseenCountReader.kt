package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Reads the nested ActivityUnseenCount object of Data into its typed model value.
 */
object DataActivityUnseenCountReader : Function1<o,
    NotificationsQuery.ActivityUnseenCount> {
  override fun invoke(reader: o): NotificationsQuery.ActivityUnseenCount =
      reader.let {
    NotificationsQuery.ActivityUnseenCount.invoke(it)
  }
}
