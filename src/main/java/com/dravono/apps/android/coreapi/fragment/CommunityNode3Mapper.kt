package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Maps a response to Community.Node3, the node type used by the suggested events block.
 */
class CommunityNode3Mapper : m_2 {
  override fun map(responseReader: o): Community.Node3? = Community.Node3.invoke(responseReader)
}
