package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the MeetingRequestsUnseenCount parser through the ResponseFieldMapper interface for mapper-based reads.
 */
class MeetingRequestsUnseenCountCompanionMapper : ResponseFieldMapper<NotificationsQuery.MeetingRequestsUnseenCount> {
  override fun map(reader: ResponseReader): NotificationsQuery.MeetingRequestsUnseenCount =
      NotificationsQuery.MeetingRequestsUnseenCount.invoke(reader)
}
