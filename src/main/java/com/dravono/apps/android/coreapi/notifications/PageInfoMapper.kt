package com.dravono.apps.android.coreapi.notifications

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Wraps the PageInfo factory in the mapper interface used to parse response fields.
 */
class PageInfoMapper : ResponseFieldMapper<NotificationsQuery.PageInfo> {
  public override fun map(responseReader: ResponseReader): NotificationsQuery.PageInfo =
      NotificationsQuery.PageInfo.invoke(responseReader = responseReader)
}
