package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root mapper: parses the whole query Data object through ResponseFieldMapper.
 */
class DataCompanionMapper : ResponseFieldMapper<NotificationsQuery.Data> {
  override fun map(reader: ResponseReader): NotificationsQuery.Data =
      NotificationsQuery.Data.invoke(reader)
}
