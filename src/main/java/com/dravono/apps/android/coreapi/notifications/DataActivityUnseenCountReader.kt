/*
 * Parses the data-level ActivityUnseenCount object; the reader goes unchanged to
 * NotificationsQuery.ActivityUnseenCount's companion invoke.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object DataActivityUnseenCountReader : Function1<ResponseReader,
    NotificationsQuery.ActivityUnseenCount> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.ActivityUnseenCount =
      reader.let {
    NotificationsQuery.ActivityUnseenCount.invoke(it)
  }
}
