package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Field mapper for EventConfig; same parse as EventConfigReader, exposed through
 * ResponseFieldMapper.
 */
class EventConfigMapper : ResponseFieldMapper<BravanoListQuery.EventConfig> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.EventConfig =
      BravanoListQuery.EventConfig.invoke(responseReader)
}
