/*
 * Adapts BravanoListQuery.EventConfig to Apollo's ResponseFieldMapper interface by handing the
 * whole reader to EventConfig.invoke, which builds the value.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventConfigMapper : ResponseFieldMapper<BravanoListQuery.EventConfig> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.EventConfig =
      BravanoListQuery.EventConfig.invoke(responseReader)
}
