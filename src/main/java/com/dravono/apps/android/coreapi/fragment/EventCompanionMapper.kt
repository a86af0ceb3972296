package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Builds Event, not Event1; ProgramEventReader is the one that yields Event1.
 */
class EventCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Event> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Event =
    ProgramBasicInfo.Event(responseReader)
}
