package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the Node parser through the ResponseFieldMapper interface for mapper reads.
 */
class NodeCompanionMapper : ResponseFieldMapper<NotificationsQuery.Node> {
  override fun map(reader: ResponseReader): NotificationsQuery.Node =
      NotificationsQuery.Node.invoke(reader)
}
