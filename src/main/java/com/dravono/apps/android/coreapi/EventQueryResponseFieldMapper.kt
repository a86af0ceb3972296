package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventQueryResponseFieldMapper : ResponseFieldMapper<EventQuery.Data> {
  /**
   * Returns Any? to fit ResponseFieldMapper; the value is always an EventQuery.Data.
   */
  override fun map(responseReader: ResponseReader): EventQuery.Data {
    return EventQuery.Data.invoke(responseReader)
  }
}
