package com.dravono.apps.android.coreapi.notifications

import preconditions.o

/**
 * Page info may be absent, so this reader keeps the nullable result.
 */
object ActivitiesPageInfoReader : Function1<o, NotificationsQuery.PageInfo?> {
  override fun invoke(reader: o): NotificationsQuery.PageInfo? = reader.let {
    NotificationsQuery.PageInfo.invoke(it)
  }
}
