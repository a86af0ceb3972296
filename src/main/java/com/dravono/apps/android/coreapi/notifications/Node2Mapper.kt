/*
 * Wraps NotificationsQuery.Node2.invoke as a ResponseFieldMapper, so Apollo can build a Node2 from
 * the fields its ResponseReader supplies.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node2Mapper : ResponseFieldMapper<NotificationsQuery.Node2> {
  public override fun map(responseReader: ResponseReader): NotificationsQuery.Node2 =
      NotificationsQuery.Node2.invoke(responseReader)
}
