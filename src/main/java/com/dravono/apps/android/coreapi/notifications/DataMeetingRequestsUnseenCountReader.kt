/*
 * Parses the data-level MeetingRequestsUnseenCount object by handing the reader, unchanged, to
 * that type's companion invoke.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object DataMeetingRequestsUnseenCountReader : Function1<ResponseReader,
    NotificationsQuery.MeetingRequestsUnseenCount> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.MeetingRequestsUnseenCount =
      reader.let {
    NotificationsQuery.MeetingRequestsUnseenCount.invoke(it)
  }
}
