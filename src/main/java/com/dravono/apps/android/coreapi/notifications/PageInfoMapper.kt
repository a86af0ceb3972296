/*
 * Wraps NotificationsQuery.PageInfo.invoke as a ResponseFieldMapper, so Apollo can build a
 * PageInfo from its ResponseReader.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfoMapper : ResponseFieldMapper<NotificationsQuery.PageInfo> {
  public override fun map(responseReader: ResponseReader): NotificationsQuery.PageInfo =
      NotificationsQuery.PageInfo.invoke(responseReader)
}
