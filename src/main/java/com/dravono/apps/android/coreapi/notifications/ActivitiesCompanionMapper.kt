package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the generated Activities parser to the ResponseFieldMapper mapper interface so callers can pass it.
 */
class ActivitiesCompanionMapper : ResponseFieldMapper<NotificationsQuery.Activities> {
  override fun map(reader: ResponseReader): NotificationsQuery.Activities =
      NotificationsQuery.Activities.invoke(reader)
}
