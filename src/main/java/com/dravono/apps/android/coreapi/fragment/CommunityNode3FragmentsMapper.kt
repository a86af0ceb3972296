package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Reads only the fragments part of Community.Node3, kept separate from its plain fields.
 */
class CommunityNode3FragmentsMapper : m_2 {
  override fun map(responseReader: o): Community.Node3.Fragments? =
      Community.Node3.Fragments.invoke(responseReader)
}
