package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the ConnectionRequestUnseenCount parser through the ResponseFieldMapper interface for mapper-based
 * reads.
 */
class ConnectionRequestUnseenCountCompanionMapper : ResponseFieldMapper<NotificationsQuery.ConnectionRequestUnseenCount> {
  override fun map(reader: ResponseReader): NotificationsQuery.ConnectionRequestUnseenCount =
      NotificationsQuery.ConnectionRequestUnseenCount.invoke(reader)
}
