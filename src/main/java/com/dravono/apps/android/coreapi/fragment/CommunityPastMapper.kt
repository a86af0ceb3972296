package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Maps a response to Community.Past by delegating to its companion invoke.
 */
class CommunityPastMapper : m_2 {
  override fun map(responseReader: o): Community.Past? = Community.Past.invoke(responseReader)
}
