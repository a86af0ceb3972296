package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Maps a response to Community.Ongoing by delegating to its companion invoke.
 */
class CommunityOngoingMapper : m_2 {
  override fun map(responseReader: o): Community.Ongoing? =
      Community.Ongoing.invoke(responseReader)
}
