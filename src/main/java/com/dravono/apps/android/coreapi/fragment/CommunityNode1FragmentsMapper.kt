package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Reads only the fragments part of Community.Node1, kept separate from its plain fields.
 */
class CommunityNode1FragmentsMapper : m_2 {
  override fun map(responseReader: o): Community.Node1.Fragments? =
      Community.Node1.Fragments.invoke(responseReader)
}
