package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Reads the nested Activities object of Data into its typed model.
 */
object DataActivitiesReader : Function1<o, NotificationsQuery.Activities> {
  override fun invoke(reader: o): NotificationsQuery.Activities = reader.let {
    NotificationsQuery.Activities.invoke(it)
  }
}
