/*
 * Parses the data-level ConnectionRequests object, forwarding the reader unchanged to
 * NotificationsQuery.ConnectionRequests' companion invoke.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object DataConnectionRequestsReader : Function1<ResponseReader,
    NotificationsQuery.ConnectionRequests> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.ConnectionRequests = reader.let {
    NotificationsQuery.ConnectionRequests.invoke(it)
  }
}
