package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Maps a response to Community.Node, the node type used by the upcoming block.
 */
class CommunityNodeMapper : m_2 {
  override fun map(responseReader: o): Community.Node? = Community.Node.invoke(responseReader)
}
