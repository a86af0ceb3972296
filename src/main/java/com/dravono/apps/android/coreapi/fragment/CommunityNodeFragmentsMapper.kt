package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Reads only the fragments part of Community.Node, kept separate from its plain fields.
 */
class CommunityNodeFragmentsMapper : m_2 {
  override fun map(responseReader: o): Community.Node.Fragments? =
      Community.Node.Fragments.invoke(responseReader)
}
