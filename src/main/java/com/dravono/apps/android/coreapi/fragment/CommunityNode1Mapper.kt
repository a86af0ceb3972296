package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Maps a response to Community.Node1, the node type used by the past block.
 */
class CommunityNode1Mapper : m_2 {
  override fun map(responseReader: o): Community.Node1? = Community.Node1.invoke(responseReader)
}
