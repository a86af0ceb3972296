package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Maps a response to Community.Upcoming by delegating to its companion invoke.
 */
class CommunityUpcomingMapper : m_2 {
  override fun map(responseReader: o): Community.Upcoming? =
      Community.Upcoming.invoke(responseReader)
}
