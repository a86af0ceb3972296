package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the MeetingRequests parser through the ResponseFieldMapper interface for mapper reads.
 */
class MeetingRequestsCompanionMapper : ResponseFieldMapper<NotificationsQuery.MeetingRequests> {
  override fun map(reader: ResponseReader): NotificationsQuery.MeetingRequests =
      NotificationsQuery.MeetingRequests.invoke(reader)
}
