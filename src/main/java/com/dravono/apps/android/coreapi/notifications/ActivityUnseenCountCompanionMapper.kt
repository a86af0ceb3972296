package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the ActivityUnseenCount parser through the ResponseFieldMapper interface for mapper-based reads.
 */
class ActivityUnseenCountCompanionMapper : ResponseFieldMapper<NotificationsQuery.ActivityUnseenCount> {
  override fun map(reader: ResponseReader): NotificationsQuery.ActivityUnseenCount =
      NotificationsQuery.ActivityUnseenCount.invoke(reader)
}
