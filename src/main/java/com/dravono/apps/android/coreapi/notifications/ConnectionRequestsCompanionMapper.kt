package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the ConnectionRequests parser through the ResponseFieldMapper interface for mapper reads.
 */
class ConnectionRequestsCompanionMapper : ResponseFieldMapper<NotificationsQuery.ConnectionRequests> {
  override fun map(reader: ResponseReader): NotificationsQuery.ConnectionRequests =
      NotificationsQuery.ConnectionRequests.invoke(reader)
}
