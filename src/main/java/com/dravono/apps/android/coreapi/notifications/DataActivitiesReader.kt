/*
 * Parses the query data's Activities field by forwarding the reader to
 * NotificationsQuery.Activities' companion invoke.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object DataActivitiesReader : Function1<ResponseReader, NotificationsQuery.Activities> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.Activities = reader.let {
    NotificationsQuery.Activities.invoke(it)
  }
}
