/*
 * Parses the data-level MeetingRequests object, forwarding the reader unchanged to
 * NotificationsQuery.MeetingRequests' companion invoke.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object DataMeetingRequestsReader : Function1<ResponseReader,
    NotificationsQuery.MeetingRequests> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.MeetingRequests = reader.let {
    NotificationsQuery.MeetingRequests.invoke(it)
  }
}
