package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Maps a response to Community.SuggestedEvents by delegating to its companion invoke.
 */
class CommunitySuggestedEventsMapper : m_2 {
  override fun map(responseReader: o): Community.SuggestedEvents? =
      Community.SuggestedEvents.invoke(responseReader)
}
