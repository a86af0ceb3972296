/*
 * Parses the PageInfo object by forwarding the reader to NotificationsQuery.PageInfo's companion
 * invoke; the declared result is nullable.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object ActivitiesPageInfoReader : Function1<ResponseReader, NotificationsQuery.PageInfo?> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.PageInfo? = reader.let {
    NotificationsQuery.PageInfo.invoke(it)
  }
}
