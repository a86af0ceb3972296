/*
 * Wraps NotificationsQuery.Data.invoke in Apollo's ResponseFieldMapper interface, so a
 * ResponseReader can be mapped to the query's top-level Data.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<NotificationsQuery.Data> {
  public override fun map(responseReader: ResponseReader): NotificationsQuery.Data =
      NotificationsQuery.Data.invoke(responseReader)
}
