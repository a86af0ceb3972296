package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the Node1 parser through the ResponseFieldMapper interface for mapper reads.
 */
class Node1CompanionMapper : ResponseFieldMapper<NotificationsQuery.Node1> {
  override fun map(reader: ResponseReader): NotificationsQuery.Node1 =
      NotificationsQuery.Node1.invoke(reader)
}
