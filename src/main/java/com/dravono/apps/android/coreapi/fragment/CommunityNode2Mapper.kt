package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Maps a response to Community.Node2, the node type used by the ongoing block.
 */
class CommunityNode2Mapper : m_2 {
  override fun map(responseReader: o): Community.Node2? = Community.Node2.invoke(responseReader)
}
